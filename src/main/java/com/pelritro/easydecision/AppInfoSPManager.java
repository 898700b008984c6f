/*
 * Process-wide singleton over the app's SharedPreferences files, holding the id of the selected
 * decision list and a few boolean flags. getInstance opens the files and editors once through
 * init. Each setter writes one key through the shared editor with a synchronous commit.
 */
package com.pelritro.easydecision;

import android.content.Context;
import android.content.SharedPreferences;

public class AppInfoSPManager {
    private static volatile AppInfoSPManager instance;
    private SharedPreferences mApiSP;
    private SharedPreferences.Editor mApiEditor;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private AppInfoSPManager() {
    }

    public static AppInfoSPManager getInstance() {
        if (null == instance) {
            synchronized (AppInfoSPManager.class) {
                // The manager is fully set up before it is assigned to the volatile field, so a
                // thread that passes the outer check sees initialized editors.
                if (null == instance) {
                    AppInfoSPManager manager = new AppInfoSPManager();
                    manager.init();//init sp
                    instance = manager;
                }
            }
        }
        return instance;
    }


    public  void clearAll() {
        // Clears only default_preferences; default_preferences_api is left as it is.
        mEditor.clear().commit();
    }

    public void init() {
        mSP = App.getContext().getSharedPreferences("default_preferences", Context.MODE_PRIVATE);
        mApiSP = App.getContext().getSharedPreferences("default_preferences_api", Context.MODE_PRIVATE);
        mEditor = mSP.edit();
        mApiEditor = mApiSP.edit();


    }

    /**
     * 设置选择的
     *
     * @param b
     */
    public void setSelectId(Long b) {
        mEditor.putLong("userid", b).commit();
    }

    public Long getSelectId() {
        // Returns -1 when nothing has been saved under "userid" yet.
        return mSP.getLong("userid", -1);
    }

    public void setShock(boolean b) {
        mEditor.putBoolean("shock", b).commit();
    }
    public boolean getShock() {
        return mSP.getBoolean("shock",false);
    }


    public void setIsFirst(boolean b) {
        mEditor.putBoolean("first", b).commit();
    }
    public boolean getIsfirst() {
        // Defaults to true when unset, whereas getFirstEnterApp defaults to false.
        return mSP.getBoolean("first",true);
    }


    /**
     * @param isFirstUse
     * 第一次进入应用
     */
    public void setFirstEnterApp(boolean isFirstUse) {
        mEditor.putBoolean("isFirstUse", isFirstUse).commit();
    }

    public Boolean getFirstEnterApp() {
        return mSP.getBoolean("isFirstUse", false);
    }
}
