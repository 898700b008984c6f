package com.torvitec.player.bean;

public class MainMovieList {

    public static class MovieItem {
        private String title;
        private String imgurl;
        private String date;

        public String getTitle() {
            return title;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getDate() {
            return date;
        }
    }
}
