package com.torvitec.player;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.arialyy.aria.core.Aria;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.danikula.videocache.HttpProxyCacheServer;
import com.torvitec.player.bean.AppConfig;
import com.torvitec.player.bean.ZhiZhangNgBean;
import com.torvitec.player.event.ChangeThemeEvent;
import com.torvitec.player.model.DBManager;

import java.util.List;

import de.greenrobot.event.EventBus;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * The player's Application: holds the process-wide state that the screens share.
 */
public class App extends Application {
    private static final String THEME_PREFS = "theme_preferences";
    private static final String TT_APP_ID = "YOUR_APP_ID";
    private static final String TT_VIDEO_CODE_ID = "YOUR_VIDEO_CODE_ID";
    private static App instance;

    /** The chosen look: 0 black (night), 1 white (day). */
    public static int theme = 0;
    /** Plays left before the pre-roll ad is shown again. */
    public static int freeAd = 0;
    /** The channel titles of the home tab. */
    public static List<String> titles;
    /** The engine of the Dart module that the method channels talk to. */
    public static FlutterEngine flutterEngine;

    public AppConfig appConfig;
    private ZhiZhangNgBean zhiZhangNgBean;
    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        theme = getSharedPreferences(THEME_PREFS, MODE_PRIVATE).getInt("theme", 0);
        Aria.init(this);
        DBManager.getInstance();
        flutterEngine = new FlutterEngine();
    }

    /** The video cache proxy, made on first use. */
    public static HttpProxyCacheServer getProxy(Context context) {
        App app = (App) context.getApplicationContext();
        if (app.proxy == null) app.proxy = new HttpProxyCacheServer();
        return app.proxy;
    }

    public void initTTAdSdk() {
        TTAdSdk.init(this, new TTAdConfig.Builder().appId(TT_APP_ID).build());
    }

    /**
     * Loads and shows a full-screen video ad before playback. When none comes, the listener is
     * told the ad closed, so playback goes on.
     */
    public void showTTad(final Activity activity, final TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(TT_VIDEO_CODE_ID).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onAdClose();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(listener);
                ad.showFullScreenVideoAd(activity);
            }
        });
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /** Keeps the chosen look for the next start and tells the open screens to recolour. */
    public void setMyTheme(int myTheme) {
        theme = myTheme;
        getSharedPreferences(THEME_PREFS, MODE_PRIVATE).edit().putInt("theme", myTheme).apply();
        ChangeThemeEvent event = new ChangeThemeEvent();
        event.setTheme(myTheme);
        EventBus.getDefault().post(event);
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public ZhiZhangNgBean getZhiZhangNgBean() {
        return zhiZhangNgBean;
    }

    public void setZhiZhangNgBean(ZhiZhangNgBean zhiZhangNgBean) {
        this.zhiZhangNgBean = zhiZhangNgBean;
    }
}
