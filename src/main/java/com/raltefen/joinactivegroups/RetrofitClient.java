/*
 * Lazily builds one shared Retrofit instance with a Gson converter. Every ApiService is created
 * from it.
 */
package com.raltefen.joinactivegroups;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit;

    public static Retrofit getRetrofit(){
        if(retrofit==null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // The base URL can be overridden with the groups.api.url system property, which is
            // read only when the instance is first built.
            builder.baseUrl(System.getProperty("groups.api.url", "http://groups-api.example/"));
            builder.addConverterFactory(GsonConverterFactory.create());

            retrofit = builder
                    .build();
        }
        return retrofit;
    }


}
