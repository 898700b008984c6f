package com.torvitec.player.bean;

public class MyMessageBean {
    private int resId;
    private String title;
    private String subTitle;

    public MyMessageBean(int resId, String title, String subTitle) {
        this.resId = resId;
        this.title = title;
        this.subTitle = subTitle;
    }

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
