package com.torvitec.player.bean;

import java.util.List;

public class SearchMovieResult {
    private boolean last;
    private List<HomeMovie> items;

    public boolean isLast() {
        return last;
    }

    public List<HomeMovie> getItems() {
        return items;
    }
}
