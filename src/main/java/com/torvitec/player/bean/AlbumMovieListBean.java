package com.torvitec.player.bean;

import java.util.List;

public class AlbumMovieListBean {
    private String albumTitle;
    private List<VideoListBean> videoList;

    public String getAlbumTitle() {
        return albumTitle;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public static class VideoListBean {
        private long videoId;
        private String title;
        private String imgUrl;
        private String updateText;

        public long getVideoId() {
            return videoId;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUpdateText() {
            return updateText;
        }
    }
}
