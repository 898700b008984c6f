package com.torvitec.player.bean;

import java.io.Serializable;

public class VideoDetail implements Serializable {
    private long videoId;
    private Long ngVideoId;
    private String title;
    private int type;
    private String area;
    private String year;
    private String category;
    private String introduction;
    private String director;
    private String actor;
    private String imgUrl;
    private String updateText;
    private int source;
    private String playJson;
    private String downloadUrl;

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public void setNgVideoId(Long ngVideoId) {
        this.ngVideoId = ngVideoId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getArea() {
        return area;
    }

    public String getYear() {
        return year;
    }

    public String getCategory() {
        return category;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getDirector() {
        return director;
    }

    public String getActor() {
        return actor;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUpdateText() {
        return updateText;
    }

    public int getSource() {
        return source;
    }

    public String getPlayJson() {
        return playJson;
    }

    public void setPlayJson(String playJson) {
        this.playJson = playJson;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
