package com.torvitec.player.http;

import com.torvitec.player.httprequest.HttpApiService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Hands out the play service (getRealPlayUrl), on the config's playUrl.
 */
public class HttpPlayServiceProvider {
    private static HttpPlayServiceProvider instance;
    private String baseUrl;
    private HttpApiService apiService;

    private HttpPlayServiceProvider() {
    }

    public static synchronized HttpPlayServiceProvider getInstance() {
        if (instance == null) {
            instance = new HttpPlayServiceProvider();
        }
        return instance;
    }

    /** Built again when the config has named another play address since the last call. */
    public synchronized HttpApiService provideApiService() {
        String playUrl = Config.getHttpPlay();
        if (apiService == null || !playUrl.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new BasicInterceptor())
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(playUrl)
                    .addConverterFactory(new ResponseConverterFactory())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(client).build()
                    .create(HttpApiService.class);
            baseUrl = playUrl;
        }
        return apiService;
    }
}
