package com.torvitec.player.bean;

public class NewExploreMovieAlbum {
    private long albumId;
    private String albumTitle;
    private String albumDes;
    private String albumImageUrl;

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getAlbumDes() {
        return albumDes;
    }

    public String getAlbumImageUrl() {
        return albumImageUrl;
    }
}
