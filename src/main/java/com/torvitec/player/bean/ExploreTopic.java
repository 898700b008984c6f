package com.torvitec.player.bean;

public class ExploreTopic {
    private long id;
    private String title;
    private String imgurl;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }
}
