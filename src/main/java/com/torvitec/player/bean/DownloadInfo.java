/*
 * Bundles everything about one selected video source into a Serializable object: the VideoDetail,
 * the chosen VideoDetailPlay entry, two selection indexes, two URL strings, a key-movie flag and
 * request headers. The constructor sets all eight values at once, and the setters allow later
 * changes.
 */
package com.torvitec.player.bean;

import java.io.Serializable;
import java.util.Map;

public class DownloadInfo implements Serializable {
    //     视频信息
    private VideoDetail movie;
    //    选择视频解析地址是哪个
    private int selectDownloadPos;

    private int selectPosition;
    //    播放的地址
    private String playUrl;
    //     真实的播放地址
    private String realPlayUrl;
    //   解析地址对应的信息
    private VideoDetailPlay VideoDetailPlayItem;

    public int getIsKeyMovie() {
        return isKeyMovie;
    }

    public void setIsKeyMovie(int isKeyMovie) {
        this.isKeyMovie = isKeyMovie;
    }

    //     是否是重点推荐视频
    private int isKeyMovie;
    /**
     * Serializing this object also writes this map and the two detail objects, so each must be
     * Serializable at runtime or writeObject throws NotSerializableException.
     */
    private Map<String,String> headers;

    public DownloadInfo(VideoDetail movie, com.torvitec.player.bean.VideoDetailPlay videoDetailPlayItem, int selectDownloadPos, int selectPosition, String playUrl, String realPlayUrl,int isKeyMovie,Map<String,String> headers) {
        this.movie = movie;
        this.selectDownloadPos = selectDownloadPos;
        this.selectPosition = selectPosition;
        this.playUrl = playUrl;
        this.realPlayUrl = realPlayUrl;
        // No this prefix is needed here because the field name starts with a capital letter and so
        // differs from the parameter name.
        VideoDetailPlayItem = videoDetailPlayItem;
        this.isKeyMovie = isKeyMovie;
        // The map is stored by reference, so later changes the caller makes to it show up here.
        this.headers = headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * Fixed at 1L so serialized copies stay readable after compatible field changes; removing or
     * retyping fields can still break reading them.
     */
    private static final long serialVersionUID = 1L;

    public VideoDetail getMovie() {
        return movie;
    }

    public void setMovie(VideoDetail movie) {
        this.movie = movie;
    }

    public int getSelectDownloadPos() {
        return selectDownloadPos;
    }

    public void setSelectDownloadPos(int selectDownloadPos) {
        this.selectDownloadPos = selectDownloadPos;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getRealPlayUrl() {
        return realPlayUrl;
    }

    public void setRealPlayUrl(String realPlayUrl) {
        this.realPlayUrl = realPlayUrl;
    }

    public VideoDetailPlay getVideoDetailPlayItem() {
        return VideoDetailPlayItem;
    }

    public void setVideoDetailPlayItem(VideoDetailPlay videoDetailPlayItem) {
        VideoDetailPlayItem = videoDetailPlayItem;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
