package com.torvitec.player.bean;

/** An ad slot's entry: adType 20 is an image ad that links to adUrl. */
public class Ad {
    private long id;
    private int adType;
    private String adImgUrl;
    private String adUrl;

    public long getId() {
        return id;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }
}
