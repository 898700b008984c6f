package com.torvitec.player.bean;

import java.io.Serializable;
import java.util.List;

public class VideoChannel implements Serializable {
    private int id;
    private String title;
    private List<String> genre;
    private List<String> area;
    private List<String> year;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getGenre() {
        return genre;
    }

    public List<String> getArea() {
        return area;
    }

    public List<String> getYear() {
        return year;
    }
}
