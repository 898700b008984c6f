package com.torvitec.player.bean;

public class MainMovieDate {
    private String date;
    private String week;

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }
}
