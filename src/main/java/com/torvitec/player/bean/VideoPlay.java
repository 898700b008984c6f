package com.torvitec.player.bean;

public class VideoPlay {
    private String title;
    private int selected;

    public String getTitle() {
        return title;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
