package com.torvitec.player.bean;

import java.io.Serializable;

public class UpgradeData implements Serializable {
    private String version;
    private String desc;
    private int force;
    private String url;
    private String apk;

    public String getVersion() {
        return version;
    }

    public String getDesc() {
        return desc;
    }

    public int getForce() {
        return force;
    }

    public String getUrl() {
        return url;
    }

    public String getApk() {
        return apk;
    }
}
