package com.torvitec.player;

import android.app.Application;
import android.content.Context;

import com.torvitec.player.bean.AppConfig;
import com.torvitec.player.bean.ZhiZhangNgBean;
import com.torvitec.player.event.ChangeThemeEvent;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The player's Application: holds the process-wide state that the screens share.
 */
public class App extends Application {
    private static final String THEME_PREFS = "theme_preferences";
    private static App instance;

    /** The chosen look: 0 black (night), 1 white (day). */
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
        theme = getSharedPreferences(THEME_PREFS, MODE_PRIVATE).getInt("theme", 0);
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
