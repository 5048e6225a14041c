/*
 * Builds Retrofit instances for two backends. Each gets its own OkHttp client, its own timeouts
 * and a lenient Gson converter. The base URL comes from a JVM system property when it is set,
 * otherwise from the built-in default. Every call builds a fresh client and Retrofit, so keeping
 * one instance avoids repeating that setup.
 */
package com.lorrilio.punjabi.video.status.abc.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClients {
    public static Retrofit provideMainRetrofit() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);

        // Lenient mode lets Gson accept JSON that is not strictly well formed instead of throwing.
        Gson gson = new GsonBuilder().setLenient().create();
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.main.url", "http://main.service.example/api/v4/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(builder.build())
                .build();
    }

    public static Retrofit provideDpRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Reads time out after 30 seconds here, half the main client's limit.
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);

        Gson gson = new GsonBuilder().setLenient().create();
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.images.url", "http://images.service.example/api/v2/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(builder.build())
                .build();
    }
}
