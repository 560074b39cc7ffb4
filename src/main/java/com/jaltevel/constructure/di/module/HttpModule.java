/*
 * Dagger bindings for network access, built as a chain: a builder, then an OkHttpClient with
 * timeouts, then a Retrofit with base URL and Gson and RxJava2 adapters, then the HttpApi
 * implementation.
 */
package com.jaltevel.constructure.di.module;

import com.jaltevel.constructure.di.qualifier.ApiUrl;
import com.jaltevel.constructure.model.http.ProtocolHttp;
import com.jaltevel.constructure.model.http.api.HttpApi;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the Retrofit client of the REST backend. The base URL is ProtocolHttp.HTTP_HOST unless
 * the system property "constructure.api" names another one.
 */
@Module
public class HttpModule {
    public static final String API_PROPERTY = "constructure.api";

    @Provides
    @Singleton
    Retrofit.Builder providesRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Provides
    @Singleton
    OkHttpClient.Builder providesOkHttpHelper() {
        return new OkHttpClient.Builder();
    }

    @Provides
    @Singleton
    OkHttpClient provideClient(OkHttpClient.Builder builder) {
        // Connecting times out after 15 seconds, reading and writing after 20.
        return builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    @ApiUrl
    Retrofit providesApiRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        // Retrofit rejects a base URL whose path does not end in "/", so an override needs the
        // trailing slash.
        return builder.baseUrl(System.getProperty(API_PROPERTY, ProtocolHttp.HTTP_HOST))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    HttpApi provideApi(@ApiUrl Retrofit retrofit) {
        // Returns a Retrofit proxy whose methods are the HttpApi calls.
        return retrofit.create(HttpApi.class);
    }
}
