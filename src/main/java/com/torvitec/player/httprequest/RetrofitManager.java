/*
 * Builds one shared Retrofit instance, wired to an OkHttp client, the project's response converter
 * and an RxJava call adapter, and hands out service proxies from it through create. The holder
 * class delays construction until getInstance is first called, so App.getContext() must already
 * return a Context by then.
 */
package com.torvitec.player.httprequest;

import com.torvitec.player.App;
import com.torvitec.player.http.BasicInterceptor;
import com.torvitec.player.http.Config;
import com.torvitec.player.http.ResponseConverterFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitManager {
    private static Retrofit retrofit;
    private static HttpApiService apiService;


    /**
     * The JVM initializes this nested class, and so runs the constructor, only once and only on
     * first access, which makes the lazy creation thread-safe.
     */
    private static class SingletonHolder {
        private static final RetrofitManager INSTANCE = new RetrofitManager();
    }

    private RetrofitManager() {
        File cacheFile = new File(App.getContext().getCacheDir(), "http_cache");
        Cache cache = new Cache(cacheFile, 10 * 1024 * 1024);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // BasicInterceptor is added first, so the logging interceptor sees requests after
        // BasicInterceptor has handled them.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .addInterceptor(new BasicInterceptor())
                .addInterceptor(loggingInterceptor)
                .connectTimeout(5, TimeUnit.SECONDS)
                .build();

        ResponseConverterFactory converterFactory = new ResponseConverterFactory();

        retrofit = new Retrofit.Builder()
                .baseUrl(Config.getHttpDomain())
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okClient).build();
    }

    public static synchronized RetrofitManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns a proxy for the given service interface; its calls go through the converter and
     * RxJava adapter configured above.
     */
    public <T>T create(Class<T> serviceClass){
        return retrofit.create(serviceClass);
    }
}
