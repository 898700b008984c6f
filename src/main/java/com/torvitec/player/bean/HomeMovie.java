package com.torvitec.player.bean;

import java.io.Serializable;

public class HomeMovie implements Serializable {
    private long videoId;
    private String title;
    private String imgUrl;
    private String updateText;
    private String year;
    private String area;
    private String category;
    private String director;
    private String actor;
    private boolean select;

    public long getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUpdateText() {
        return updateText;
    }

    public String getYear() {
        return year;
    }

    public String getArea() {
        return area;
    }

    public String getCategory() {
        return category;
    }

    public String getDirector() {
        return director;
    }

    public String getActor() {
        return actor;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
