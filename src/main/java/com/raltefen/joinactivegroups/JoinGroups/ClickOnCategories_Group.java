/*
 * Shows the groups of one category in a list that loads more pages on scroll, with two banners and
 * an interstitial ad. onCreate reads the category, builds the list and calls loadGroups. The
 * callback appends results to the list the adapter shares and refreshes it. The scroll listener
 * calls loadGroups again when the user has dragged to the end, and it uses pagingSpinner's
 * visibility as the flag for a load in progress.
 */
package com.raltefen.joinactivegroups.JoinGroups;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.github.ybq.android.spinkit.SpinKitView;
import com.raltefen.joinactivegroups.ApiService;
import com.raltefen.joinactivegroups.JoinGroups.adapters.GroupListAdapter;
import com.raltefen.joinactivegroups.JoinGroups.Model.Group;
import com.raltefen.joinactivegroups.JoinGroups.Model.GroupsResponse;
import com.raltefen.joinactivegroups.MyApplication;
import com.raltefen.joinactivegroups.RetrofitClient;

import coo.videostatus.activegrouplinks.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class ClickOnCategories_Group extends AppCompatActivity {

    // Banner and interstitial ads
    AdView bannerAdTop,bannerAdBottom;
    private InterstitialAd interstitialAd;


    /**
     * Refreshed from the layout manager on every scroll event to detect the end of the list.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount;

    /**
     * limit starts empty and is replaced by the server's total count after each response. category
     * keeps this default unless the intent supplies one.
     */
    String limit = "", category = "BUSINESS & FINANCE";

    RecyclerView recyclerView;
    ArrayList<Group> groupList;
    LinearLayoutManager layoutManager;
    SpinKitView loadingSpinner, pagingSpinner;
    /**
     * Only the first successful load plays the layout animation.
     */
    int animatedCount = 0;
    /**
     * Set only when a drag starts and cleared when a page load is scheduled, so layout changes
     * alone never trigger paging.
     */
    Boolean userScrolled = false;

    /**
     * Requests the current category with the current limit and appends what arrives. groupList is
     * never cleared, so each response adds to what is shown.
     */
    private void loadGroups(){
        RetrofitClient.getRetrofit().create(ApiService.class)
                .getGroupsByCategory(category , limit)
                .enqueue(new Callback<GroupsResponse>() {
                    @Override
                    public void onResponse(Call<GroupsResponse> call, Response<GroupsResponse> response) {

                        if (response.isSuccessful()){

                            GroupsResponse groupsResponse = response.body();
                            groupList.addAll(groupsResponse.getGroups());
                            // The next request sends this count; e.g. if the server reports 40,
                            // the next scroll load sends limit=40.
                            limit = groupsResponse.getTotalCount().toString();

                            loadingSpinner.setVisibility(View.GONE);
                            if (pagingSpinner.getVisibility()==View.VISIBLE){
                                pagingSpinner.setVisibility(View.GONE);
                            }
                            recyclerView.getAdapter().notifyDataSetChanged();

                            // Later pages skip the fall-down animation, so it never replays on
                            // existing rows.
                            if (animatedCount==0){
                                recyclerView.scheduleLayoutAnimation(); animatedCount = animatedCount + 1;
                            }
                        }
                        else {
                            // Non-2xx responses take the same path as network errors: both
                            // spinners are hidden and the toast is shown.
                            onFailure(call, new Throwable("HTTP " + response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<GroupsResponse> call, Throwable throwable) {
                        Log.d("ClickOnCategories_Group", "onFailure: "+throwable.getMessage());
                        loadingSpinner.setVisibility(View.GONE);
                        pagingSpinner.setVisibility(View.GONE);
                        Toast.makeText(ClickOnCategories_Group.this, "Error - Try Again Later", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The ad IDs come from MyApplication's static fields, which stay empty until its getAds call
     * succeeds.
     */
    private void setupBannerAds(){

        /* Load Top Banner*/
        bannerAdTop = new AdView(this, MyApplication.bannerSmallId, AdSize.BANNER_HEIGHT_50);
        LinearLayout layout_banner = (LinearLayout) findViewById(R.id.banner_container);
        layout_banner.addView(bannerAdTop);
        bannerAdTop.loadAd();

        /* Load Bottom Banner*/
        bannerAdBottom = new AdView(this, MyApplication.bannerSmallId, AdSize.BANNER_HEIGHT_50);
        LinearLayout layout_banner1 = (LinearLayout) findViewById(R.id.banner_container1);
        layout_banner1.addView(bannerAdBottom);
        bannerAdBottom.loadAd();

        /* Load FullScreen*/
        interstitialAd = new InterstitialAd(this, MyApplication.fullScreenId);
        interstitialAd.loadAd();
    }

    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.click_on_categories_group);

        // The Audience Network SDK is initialized before setupBannerAds creates any ad view.
        AudienceNetworkAds.initialize(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // With no extras, getExtras() returns null and the exception is caught. A toast shows its
        // message and the default category stays.
        try {
            category = getIntent().getExtras().getString("category");
        }
        catch (Exception e){
            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        getSupportActionBar().setTitle(category);

        setupBannerAds();

        //Initialized Views
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        loadingSpinner = (SpinKitView) findViewById(R.id.spin_kit);
        pagingSpinner = (SpinKitView) findViewById(R.id.spin_kit1);

        //Initialized groupList Data-Structure
        groupList = new ArrayList<>();

        //Setup Recyclerview Animation
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(controller);

        //Setup Recyclerview LayoutManager
        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        //Setup Recyclerview Adapter
        recyclerView.setAdapter(new GroupListAdapter(getApplicationContext(), groupList));


        loadGroups();


        // Set Paging On Scroll
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolled = true;

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                totalItemCount = layoutManager.getItemCount();
                visibleItemCount = layoutManager.getChildCount();

                // A visible paging spinner means a load is pending, so a second one is not
                // scheduled while it waits.
                if (userScrolled && pagingSpinner.getVisibility() != View.VISIBLE)
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        // Reset at once so further onScrolled calls during the delay do not
                        // schedule another load.
                        userScrolled = false;

                        pagingSpinner.setVisibility(View.VISIBLE);

                        // Waits 2 seconds, with the paging spinner showing, before fetching the
                        // next page on the main thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadGroups();
                            }
                        },2000);
                    }
            }
        });
    }

    /**
     * Ad views are destroyed before super.onDestroy. The null checks cover ads that were never
     * created.
     */
    @Override
    protected void onDestroy() {
        if (bannerAdTop != null) {
            bannerAdTop.destroy();
        }
        if (bannerAdBottom != null) {
            bannerAdBottom.destroy();
        }
        // Destroy an interstitial ad instance
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen resumes, the interstitial is shown if it has loaded; otherwise
        // another load is started. It relies on setupBannerAds having created the ad in onCreate.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            interstitialAd.loadAd();
        }
    }
}
