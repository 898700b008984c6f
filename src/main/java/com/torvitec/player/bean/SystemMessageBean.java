package com.torvitec.player.bean;

public class SystemMessageBean {
    private String title;
    private String text;
    private long createtime;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public long getCreatetime() {
        return createtime;
    }
}
