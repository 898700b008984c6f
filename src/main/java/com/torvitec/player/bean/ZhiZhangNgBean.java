/*
 * Carries a set of string settings: app and version identifiers, a phone type, a base url, a user
 * agent, and key, iv and getToken values. Every field is a String with a plain getter and setter
 * and no checks, so each one is null until it is set.
 */
package com.torvitec.player.bean;

public class ZhiZhangNgBean {

    /**
     * Fields use snake_case names, and their accessors keep the underscore, as in getApp_id.
     */
    private String app_id;
    private String phone_type;
    private String ad_version;
    private String versions_code;
    private String base_url;
    private String user_agent;
    private String key;
    private String iv;
    /**
     * Under the usual bean naming, the field named getToken yields the accessor pair getGetToken
     * and setGetToken.
     */
    private String getToken;

    public String getGetToken() {
        return getToken;
    }

    public void setGetToken(String getToken) {
        this.getToken = getToken;
    }

    public String getVersions_code() {
        return versions_code;
    }

    public void setVersions_code(String versions_code) {
        this.versions_code = versions_code;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getPhone_type() {
        return phone_type;
    }

    public void setPhone_type(String phone_type) {
        this.phone_type = phone_type;
    }

    public String getAd_version() {
        return ad_version;
    }

    public void setAd_version(String ad_version) {
        this.ad_version = ad_version;
    }

    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public String getUser_agent() {
        return user_agent;
    }

    public void setUser_agent(String user_agent) {
        this.user_agent = user_agent;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }
}
