/*
 * Builds one Retrofit ApiService that reads Gson bodies and returns RxJava Observables over an
 * OkHttp client with fixed timeouts. getInstance reads the server address on every call and
 * rebuilds the client when the system property no longer matches, so a property change takes
 * effect on the next call.
 */
package com.torvelio.ournewcampus.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one Retrofit client for its backend. The server's address is a setting: the system
 * property "ournewcampus.server", by default the app's server.
 */
public class ApiClient {
    public static final String SERVER_PROPERTY = "ournewcampus.server";
    /**
     * Read and replaced only inside the synchronized getInstance.
     */
    private static ApiClient instance;

    private final String baseUrl;
    public final ApiService apiService;

    private ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        // Allows 15 seconds to connect and 30 seconds between reads of a response.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // The RxJava adapter lets ApiService methods return Observables, which the models compose
        // and subscribe.
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /** The server's base URL, ending in "/". */
    public static String baseUrl() {
        return System.getProperty(SERVER_PROPERTY, "http://server.example/");
    }

    public static synchronized ApiClient getInstance() {
        String url = baseUrl();
        // A changed property replaces the instance. Callers that kept the old instance or its
        // apiService still talk to the old address.
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new ApiClient(url);
        }
        return instance;
    }
}
