package com.torvitec.player;

import android.app.Application;
import android.content.Context;

import com.torvitec.player.bean.AppConfig;
import com.torvitec.player.bean.ZhiZhangNgBean;

import java.util.List;

/**
 * The player's Application: holds the process-wide state that the screens share.
 */
public class App extends Application {
    private static App instance;

    /** The chosen look: 0 day, 1 night. */
    public static int theme = 0;
    /** Plays left before the pre-roll ad is shown again. */
    public static int freeAd = 0;
    /** The channel titles of the home tab. */
    public static List<String> titles;

    public AppConfig appConfig;
    private ZhiZhangNgBean zhiZhangNgBean;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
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
