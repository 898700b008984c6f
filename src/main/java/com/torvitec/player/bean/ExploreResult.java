package com.torvitec.player.bean;

import java.util.List;

public class ExploreResult {
    private boolean last;
    private List<NewExploreMovieAlbum> items;

    public boolean isLast() {
        return last;
    }

    public List<NewExploreMovieAlbum> getItems() {
        return items;
    }
}
