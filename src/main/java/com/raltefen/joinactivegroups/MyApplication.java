/*
 * Fetches ad placement IDs when the process starts and publishes them through static fields that
 * the ad screens read.
 */
package com.raltefen.joinactivegroups;

import android.app.Application;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyApplication extends Application {

    /**
     * These stay empty until a getAds response succeeds, so ads created before that get empty IDs.
     */
    public static String bannerSmallId = "";
    public static String fullScreenId = "";
    public static String bannerBigId = "";

    ApiService apiService;

    /**
     * Builds a fresh service from the shared Retrofit instance on each attempt.
     */
    private void loadAds(){
        apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        Call<GetAdsModel> call = apiService.getAds();
        call.enqueue(new Callback<GetAdsModel>() {
            @Override
            public void onResponse(Call<GetAdsModel> call, Response<GetAdsModel> response) {

                if (response.isSuccessful()){
                    GetAdsModel adsModel = response.body();
                    bannerSmallId = adsModel.getBanner_small();
                    fullScreenId = adsModel.getFull_screen();
                    bannerBigId = adsModel.getBanner_big();
                }
                else{
                    // Any HTTP error or network failure calls loadAds again at once, so requests
                    // repeat until one succeeds.
                    loadAds();
                }
            }

            @Override
            public void onFailure(Call<GetAdsModel> call, Throwable throwable) {
                loadAds();
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadAds();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
