package com.torvitec.player;

import com.google.gson.Gson;
import com.torvitec.player.bean.AppConfig;
import com.torvitec.player.bean.ZhiZhangNgBean;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.util.NgysUtils;

import org.cybergarage.upnp.Device;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import backend.HttpsTunnel;
import backend.PlayerBackend;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Base of the tests that talk to the servers: the stand-in server (stubs/backend) is started once
 * and made the JVM's HTTP proxy, so every host the app names reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithBackend {
    /** The stand-in TV (stubs/org/cybergarage/upnp): a media renderer announced on this machine while a test runs. */
    protected final Device renderer = new Device("客厅的电视", Device.MEDIA_RENDERER);

    @Before
    public void useBackend() throws Exception {
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(PlayerBackend.start()));
        PlayerBackend.CONFIG.clear();
        // https (the avatar upload) goes through the stand-in's tunnel, whose test certificate the JVM trusts
        System.setProperty("https.proxyHost", "localhost");
        System.setProperty("https.proxyPort", String.valueOf(HttpsTunnel.start()));
        System.setProperty("javax.net.ssl.trustStore", HttpsTunnel.store().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", HttpsTunnel.PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        renderer.start();
    }

    @After
    public void stopRenderer() {
        renderer.stop();
    }

    /** Asks for the config and keeps it as the splash screen does: the API and play addresses, the ng service. */
    public static AppConfig configure() throws Exception {
        Request request = new Request.Builder()
                .url("http://config.example//feibo/config/feibo?ver=1.2.0&platform=android&app=feiboAndroid").build();
        String answer = new OkHttpClient().newCall(request).execute().body().string();
        AppConfig config = new Gson().fromJson(new JSONObject(answer).getJSONObject("data").toString(), AppConfig.class);
        AppInfoSPManager.getInstance().setApiDomain(config.getApiUrl() + "/");
        AppInfoSPManager.getInstance().setApiPlay(config.getPlayUrl() + "/");
        App.getInstance().setAppConfig(config);
        App.getInstance().setZhiZhangNgBean(
                new Gson().fromJson(NgysUtils.decryptAppConfig(config.getPpEnc()), ZhiZhangNgBean.class));
        return config;
    }

    /** Runs the main looper until done holds: answers come on OkHttp's threads, Rx posts them to the main one. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        await(done, 10, () -> "no answer");
    }

    /** The same with another bound, saying what was waited for when it runs out. */
    public static void await(BooleanSupplier done, int seconds, Supplier<String> what) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(what.get() + " within " + seconds + " s");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
