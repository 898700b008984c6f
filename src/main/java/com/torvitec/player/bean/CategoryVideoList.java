package com.torvitec.player.bean;

import java.util.List;

public class CategoryVideoList {
    private boolean isLast;
    private List<VideoItem> items;

    public boolean isIsLast() {
        return isLast;
    }

    public List<VideoItem> getItems() {
        return items;
    }

    public static class VideoItem {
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
