package com.torvitec.player.bean;

public class FeebackQuestionBean {
    private int id;
    private String title;
    private boolean select;

    public FeebackQuestionBean(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
