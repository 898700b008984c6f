package com.torvitec.player.bean;

import java.util.List;

public class VideoDetailPlayResult {
    private List<Source> sources;

    public List<Source> getSources() {
        return sources;
    }

    public static class Source {
        private String sourceName;
        private String desc;
        private String url;
        private List<VideoDetailPlay> plays;

        public String getSourceName() {
            return sourceName;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }

        public List<VideoDetailPlay> getPlays() {
            return plays;
        }
    }
}
