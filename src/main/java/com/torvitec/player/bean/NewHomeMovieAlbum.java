/*
 * Describes one home album: its id, title, a video count, a flow flag, a HomeBanner and the list
 * of HomeMovie items.
 */
package com.torvitec.player.bean;

import java.util.List;

public class NewHomeMovieAlbum{

    private int albumId;
    private String albumTitle;
    /**
     * Stored separately from videoList; nothing here keeps it equal to the list size.
     */
    private int videoCount;
    /**
     * Primitive boolean, so it reads false until set.
     */
    private boolean flow;
    private HomeBanner banner;
    /**
     * Null until setVideoList is called.
     */
    private List<HomeMovie> videoList;


    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public boolean isFlow() {
        return flow;
    }

    public void setFlow(boolean flow) {
        this.flow = flow;
    }

    public HomeBanner getBanner() {
        return banner;
    }

    public void setBanner(HomeBanner banner) {
        this.banner = banner;
    }

    public List<HomeMovie> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<HomeMovie> videoList) {
        this.videoList = videoList;
    }
}
