/*
 * Holds app-wide settings as plain properties: text fields for names, addresses and lists, and
 * boxed Integer switches and durations for the ad features named in the field comments. Every
 * field is private and reached only through its getter and setter pair. There are no checks or
 * derived values, so whatever a caller sets is returned unchanged.
 */
package com.torvitec.player.bean;

public class AppConfig {
    private String name;
    private String apiUrl;
    private String playUrl;
    private String ppEnc;
    private String apk;
    private Integer pauseAd;   //显示暂停广告

    /**
     * Held as a single String, not a list; no code here splits it into entries.
     */
    private String awardAdList;

    /**
     * Returns null when the count was never set. Unboxing that result into an int throws
     * NullPointerException, so callers should check for null first.
     */
    public Integer getAwardAdCount() {
        return awardAdCount;
    }

    public void setAwardAdCount(Integer awardAdCount) {
        this.awardAdCount = awardAdCount;
    }

    public String getAwardAdList() {
        return awardAdList;
    }

    public void setAwardAdList(String awardAdList) {
        this.awardAdList = awardAdList;
    }

    /**
     * Declared below its accessors; Java field order does not affect how the getters and setters
     * behave.
     */
    private Integer awardAdCount;

    /**
     * Returns the stored value as is; no unit or range is enforced here, so zero or negative
     * values pass through.
     */
    public Integer getPlayAdTime() {
        return playAdTime;
    }

    public void setPlayAdTime(Integer playAdTime) {
        this.playAdTime = playAdTime;
    }

    public Integer getPlayAdCount() {
        return playAdCount;
    }

    public void setPlayAdCount(Integer playAdCount) {
        this.playAdCount = playAdCount;
    }

    private Integer playAdTime;   // 播放广告循环例：广告，正片，广告1，正片1，广告2，正片2（时间后）
    private Integer playAdCount;  // 播放器右下角广告计数秒数

    public Integer getPlaySwitchAd() {
        return playSwitchAd;
    }

    public void setPlaySwitchAd(Integer playSwitchAd) {
        this.playSwitchAd = playSwitchAd;
    }

    private Integer playSwitchAd;    // 切换视频广告转换



    public String getSplashDesc() {
        return splashDesc;
    }

    public void setSplashDesc(String splashDesc) {
        this.splashDesc = splashDesc;
    }

    private String splashDesc;  // 开屏广告文字描述
    private Integer playAdBar;  // 播放底部广告
    private Integer homeAdBar;   // 首页底部广告
    private Integer homeAdBanner;   // 首页底部与顶部广告广告


    private Integer splashAdTime;  //应用启动广告显示时间
    private Integer splashAd;  //应用启动广告
    private Integer playAd;  //播放前广告

    /**
     * Like the other Integer settings, this is null until set, so a missing value can be told
     * apart from an explicit zero.
     */
    public Integer getSplashAdTime() {
        return splashAdTime;
    }

    public void setSplashAdTime(Integer splashAdTime) {
        this.splashAdTime = splashAdTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getApk() {
        return apk;
    }

    public void setApk(String apk) {
        this.apk = apk;
    }

    /**
     * Returned as a boxed Integer. Comparing two such values with == tests identity outside the
     * small cached range, so use equals for value checks.
     */
    public Integer getSplashAd() {
        return splashAd;
    }

    public void setSplashAd(Integer splashAd) {
        this.splashAd = splashAd;
    }

    public Integer getPlayAd() {
        return playAd;
    }

    public void setPlayAd(Integer playAd) {
        this.playAd = playAd;
    }

    public Integer getPlayAdBar() {
        return playAdBar;
    }

    public void setPlayAdBar(Integer playAdBar) {
        this.playAdBar = playAdBar;
    }

    public Integer getHomeAdBar() {
        return homeAdBar;
    }

    public void setHomeAdBar(Integer homeAdBar) {
        this.homeAdBar = homeAdBar;
    }

    public Integer getHomeAdBanner() {
        return homeAdBanner;
    }

    public void setHomeAdBanner(Integer homeAdBanner) {
        this.homeAdBanner = homeAdBanner;
    }

    public String getPpEnc() {
        return ppEnc;
    }

    public void setPpEnc(String ppEnc) {
        this.ppEnc = ppEnc;
    }

    public Integer getPauseAd() {
        return pauseAd;
    }

    public void setPauseAd(Integer pauseAd) {
        this.pauseAd = pauseAd;
    }
}
