/*
 * Persists user profile data, app settings and server endpoint values in two private
 * SharedPreferences files: one for the user and settings, one for API addresses, tokens, ad URL
 * and version. A lazily created singleton opens both files and their editors once in init. Getters
 * read straight from the files, and each setter writes one key through a shared editor and commits
 * synchronously. When a key is absent the getters return fixed defaults: empty string, null, zero,
 * false, or a fixed base URL for the endpoint keys.
 */
package com.torvitec.player.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torvitec.player.App;
import com.torvitec.player.util.ConstantConfig;

public class AppInfoSPManager {

    /**
     * Marked volatile so the double-checked locking in getInstance lets other threads see the
     * instance only after it is fully built.
     */
    private volatile static AppInfoSPManager instance = null;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private SharedPreferences mApiSP;
    private SharedPreferences.Editor mApiEditor;

    private AppInfoSPManager() {
    }

    public static AppInfoSPManager getInstance() {
        if (instance == null) {
            synchronized (AppInfoSPManager.class) {
                if (instance == null) {
                    // The new manager is initialised while held in a local and assigned only
                    // afterwards, so no thread can receive an instance whose preferences and
                    // editors are still null.
                    AppInfoSPManager manager = new AppInfoSPManager();
                    manager.init();
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * Clears only the main file through mEditor. Domains, tokens, ad URL and version in the API
     * file survive. commit writes synchronously and blocks the calling thread.
     */
    public void clearAll() {
        mEditor.clear();
        mEditor.commit();
    }

    /**
     * Public, and it runs once from getInstance. App.getContext() must already return a context by
     * then. Calling it again reopens the same two files and replaces both editors.
     */
    public void init() {
        mSP = App.getContext().getSharedPreferences("default_preferences", Context.MODE_PRIVATE);
        mApiSP = App.getContext().getSharedPreferences("default_preferences_api", Context.MODE_PRIVATE);
        mEditor = mSP.edit();
        mApiEditor = mApiSP.edit();
    }

    /**
     * Returns true only when userid holds a non-empty string. A missing key and a stored "" both
     * give false, so setUserId("") or clearAll make this return false.
     */
    public boolean isLogined() {
        String userid = mSP.getString("userid", "");
        if (TextUtils.isEmpty(userid)) {
            return false;
        } else {
            return true;
        }
    }

    public void setUserId(String uid) {
        mEditor.putString("userid", uid).commit();
    }

    public String getUserId() {
        return mSP.getString("userid", "");
    }

    public String getUsername() {
        return mSP.getString("username", "");
    }

    public void setUsername(String username) {
        mEditor.putString("username", username).commit();
    }

    public String getInviteCode() {
        return mSP.getString("inviteCode", "");
    }

    public void setInviteCode(String inviteCode) {
        mEditor.putString("inviteCode", inviteCode).commit();
    }

    public long getCoin() {
        return mSP.getLong("coin", 0);
    }

    public void setCoin(long coin) {
        mEditor.putLong("coin", coin).commit();
    }

    /**
     * Unlike username and inviteCode, which default to "", this and most later string profile
     * getters return null when the key is unset, so callers must handle null.
     */
    public String getUserAvator() {
        return mSP.getString("userAvator", null);
    }

    public void setUserAvator(String avator) {
        mEditor.putString("userAvator", avator).commit();
    }

    public float getUserBalance() {
        return mSP.getFloat("balance", 0);
    }

    public void setUserBalance(float balance) {
        mEditor.putFloat("balance", balance).commit();
    }

    public String getUserPhone() {
        return mSP.getString("phone", null);
    }

    public void setUserPhone(String phone) {
        mEditor.putString("phone", phone).commit();
    }

    public String getUsertoken() {
        return mSP.getString("token", null);
    }

    public void setUsertoken(String token) {
        mEditor.putString("token", token).commit();
    }

    public String getUserIntroduction() {
        return mSP.getString("introduction", null);
    }

    public void setUserIntroduction(String introduction) {
        mEditor.putString("introduction", introduction).commit();
    }

    public void setGetNGToken(String token) {
        mApiEditor.putString("getngtoken", token).commit();
    }

    /**
     * Every endpoint and token key in the API file falls back to the same base URL when unset. A
     * stored value equal to that URL cannot be told apart from an unset key.
     */
    public String getGetNGToken() {
        return mApiSP.getString("getngtoken", "http://api.player.example/");
    }

    public void setNGToken(String token) {
        mApiEditor.putString("ngtoken", token).commit();
    }

    public String getNGToken() {
        return mApiSP.getString("ngtoken", "http://api.player.example/");
    }

    public void setNGTokenId(String tokenId) {
        mApiEditor.putString("ngtokenid", tokenId).commit();
    }

    public String getNGTokenId() {
        return mApiSP.getString("ngtokenid", "http://api.player.example/");
    }


    public int getUserVip() {
        return mSP.getInt("vip", 0);
    }

    public void setUserVip(int vip) {
        mEditor.putInt("vip", vip).commit();
    }

    public String getUserVipStart() {
        return mSP.getString("vipStart", null);
    }

    public void setUserVipStart(String vipStart) {
        mEditor.putString("vipStart", vipStart).commit();
    }

    public String getUserVipEnd() {
        return mSP.getString("vipEnd", null);
    }

    public void setUserVipEnd(String vipEnd) {
        mEditor.putString("vipEnd", vipEnd).commit();
    }

    public String getSearchKeywords() {
        return mSP.getString("keywords", null);
    }

    public void setSearchKeywords(String keywords) {
        mEditor.putString("keywords", keywords).commit();
    }

    public String getApiDomain() {
        return mApiSP.getString("apidomain", "http://api.player.example/");
    }

    public void setApiDomain(String domain) {
        mApiEditor.putString("apidomain", domain).commit();
    }

    public String getApiPlay() {
        return mApiSP.getString("apiplay", "http://api.player.example/");
    }

    public void setApiPlay(String play) {
        mApiEditor.putString("apiplay", play).commit();
    }

    /**
     * Returns ConstantConfig.MAX_DOWNLOADD_NUM until setDownloadTaskNum stores a value.
     */
    public int getDownloadTaskNum() {
        return mSP.getInt("taskNum", ConstantConfig.MAX_DOWNLOADD_NUM);
    }

    public void setDownloadTaskNum(int taskNum) {
        mEditor.putInt("taskNum", taskNum).commit();
    }


    public String getAdUrl() {
        return mApiSP.getString("adUrl", "");
    }

    public void setAdUrl(String adUrl) {
        mApiEditor.putString("adUrl", adUrl).commit();
    }

    /**
     * Stores an empty string rather than removing the key. getAdUrl returns "" either way.
     */
    public void clearAdUrl() {
        mApiEditor.putString("adUrl", "").commit();
    }

    /**
     * 设置我后台的配置内容
     */
    public void setMyConfig(String json) {
        mEditor.putString("appConfig", json).commit();
    }

    /**
     * 获取我后台的配置内容
     */
    public String getMyConfig() {
        return mSP.getString("appConfig", null);
    }

    public void setIsQuick(boolean isQuick) {
        mEditor.putBoolean("quick", isQuick).commit();
    }

    /**
     * The primitive read is autoboxed, so the returned Boolean is never null. The same holds for
     * the Long and Integer getters below.
     */
    public Boolean getisQuick() {
        return mSP.getBoolean("quick", false);
    }

    public void setSplashAdTime(long splashAdTime) {
        mEditor.putLong("splashAdTime", splashAdTime).commit();
    }

    public Long getSplashAdTime() {
        return mSP.getLong("splashAdTime", 0L);
    }

    public void setVideoAdTime(long videoAdTime) {
        mEditor.putLong("videoAdTime", videoAdTime).commit();
    }

    public Long getVideoAdTime() {
        return mSP.getLong("videoAdTime", 0);
    }

    public void setVideoAdNumber(int videoAdNumber) {
        mEditor.putInt("videoAdNumber", videoAdNumber).commit();
    }

    public Integer getVideoAdNumber() {
        return mSP.getInt("videoAdNumber", 0);
    }

    /**
     * 获取版本号
     */
    public int getGetVersionCode() {
        // Kept in the API file, so clearAll does not reset it. It reads 0 until setVersionCode is
        // called.
        return mApiSP.getInt("version", 0);
    }

    /**
     * 把版本号写入SharedPreferences
     */
    public void setVersionCode(int versionCode) {
        mApiEditor.putInt("version", versionCode).commit();
    }

}
