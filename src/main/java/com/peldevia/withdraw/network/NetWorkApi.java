/*
 * Keeps a single Retrofit-generated Api that is created the first time SingletonHolder is loaded
 * through getInstance or getApi. JVM class initialization makes that construction run once. The
 * Retrofit instance joins ClientFactory's client, the base URL from Constants, Gson conversion and
 * RxJava Observable adaptation.
 */
package com.peldevia.withdraw.network;

import com.peldevia.withdraw.Constants;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetWorkApi {

    /**
     * Assigned by the constructor and null until the holder class has been initialized, so read it
     * through getApi.
     */
    private static  Api api;

    private static Converter.Factory gsonFactory = GsonConverterFactory.create();

    private static CallAdapter.Factory rxjavaFactory = RxJavaCallAdapterFactory.create();

    private static final String BASEURL = Constants.URL;


    private static class SingletonHolder {
        private static final NetWorkApi instance = new NetWorkApi();}

    private NetWorkApi() {
        Retrofit mRetrofit = new Retrofit.Builder()
                .client(ClientFactory.getOkHttpClient())
                .baseUrl(BASEURL)
                .addConverterFactory(gsonFactory)
                .addCallAdapterFactory(rxjavaFactory)
                .build();
        api = mRetrofit.create(Api.class);
    }

    public static NetWorkApi getInstance() {
        return SingletonHolder.instance;
    }

    public static Api getApi() {
        // Touching SingletonHolder.instance runs the constructor on the first call, and that
        // constructor sets the static api field before it is returned.
        return SingletonHolder.instance.api;
    }

}
