package com.raltefen.joinactivegroups;

import retrofit2.Retrofit;

public class RetrofitClient {

    private static Retrofit retrofit;

    public static Retrofit getRetrofit(){
        if(retrofit==null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("http://groups-api.example/");
            builder.addConverterFactory(g.z.a.a.a());

            retrofit = builder
                    .build();
        }
        return retrofit;
    }


}
