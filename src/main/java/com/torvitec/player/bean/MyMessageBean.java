package com.torvitec.player.bean;

public class MyMessageBean {
    private int resId;
    private String title;
    private String subTitle;

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
