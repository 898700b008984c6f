package com.torvitec.player.bean;

/** The play item that a play request names. */
public class SendToFlutterBean {
    private String index;
    private String url;
    private String sid;
    private String videoId;

    public void setIndex(String index) {
        this.index = index;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
