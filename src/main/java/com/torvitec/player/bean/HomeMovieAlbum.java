package com.torvitec.player.bean;

import java.util.List;

public class HomeMovieAlbum {
    private boolean last;
    private List<NewHomeMovieAlbum> items;

    public boolean isLast() {
        return last;
    }

    public List<NewHomeMovieAlbum> getItems() {
        return items;
    }
}
