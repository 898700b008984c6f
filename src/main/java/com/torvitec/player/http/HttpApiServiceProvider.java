package com.torvitec.player.http;

import com.torvitec.player.httprequest.HttpApiService;
import com.torvitec.player.httprequest.RetrofitManager;

/**
 * Hands out the server's API (HttpApiService) on RetrofitManager's client.
 */
public class HttpApiServiceProvider {
    private static HttpApiServiceProvider instance;
    private HttpApiService apiService;

    private HttpApiServiceProvider() {
    }

    public static synchronized HttpApiServiceProvider getInstance() {
        if (instance == null) {
            instance = new HttpApiServiceProvider();
        }
        return instance;
    }

    public synchronized HttpApiService provideApiService() {
        if (apiService == null) {
            apiService = RetrofitManager.getInstance().create(HttpApiService.class);
        }
        return apiService;
    }
}
