package com.torvitec.player.bean;

public class InviteListBean {
    private String name;
    private String imgurl;
    private long date;

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public long getDate() {
        return date;
    }
}
