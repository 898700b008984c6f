package com.torvitec.player.bean;

public class VideoDetailComment {
    private int id;
    private String img;
    private String name;
    private String time;
    private String content;
    private int praiseCount;

    public VideoDetailComment(int id, String img, String name, String time, String content, int praiseCount) {
        this.id = id;
        this.img = img;
        this.name = name;
        this.time = time;
        this.content = content;
        this.praiseCount = praiseCount;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public int getPraiseCount() {
        return praiseCount;
    }
}
