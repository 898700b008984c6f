package com.torvitec.player.http;

import com.torvitec.player.manager.AppInfoSPManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers that every request to the server carries, and the user's token once logged in.
 */
public class BasicInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("ver", "1.2.0")
                .header("AppId", "YOUR_APP_ID")
                .header("platform", "Android");
        if (AppInfoSPManager.getInstance().isLogined()) {
            builder.header("Authorization", "Bearer " + AppInfoSPManager.getInstance().getUsertoken());
        }
        return chain.proceed(builder.build());
    }
}
