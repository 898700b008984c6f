/*
 * Holds a list of VideoPlayItem entries. Each entry describes one media source by key, host, name,
 * URL, two resolution strings and a Gson JsonObject of headers.
 */
package com.torvitec.player.bean;

import com.google.gson.JsonObject;

import java.util.List;

public class ParsedVideoUrlList {

    private List<VideoPlayItem> items;

    public List<VideoPlayItem> getItems() {
        return items;
    }

    public void setItems(List<VideoPlayItem> items) {
        this.items = items;
    }

    /**
     * Static nested class, so items can be built without a ParsedVideoUrlList instance.
     */
    public static class VideoPlayItem {

        private String key;
        private String baseHost;
        private String mediaName;
        private String mediaUrl;
        /**
         * mediaResolution and resolution are independent strings; no code here derives one from
         * the other.
         */
        private String mediaResolution;
        private String resolution;
        /**
         * Headers are kept as a Gson JsonObject rather than a Map. Code that needs
         * Map<String,String> headers, as DownloadInfo stores them, must convert each member, and
         * non-string values need handling.
         */
        private JsonObject headers;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getBaseHost() {
            return baseHost;
        }

        public void setBaseHost(String baseHost) {
            this.baseHost = baseHost;
        }

        public String getMediaName() {
            return mediaName;
        }

        public void setMediaName(String mediaName) {
            this.mediaName = mediaName;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        public String getMediaResolution() {
            return mediaResolution;
        }

        public void setMediaResolution(String mediaResolution) {
            this.mediaResolution = mediaResolution;
        }

        public String getResolution() {
            return resolution;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public JsonObject getHeaders() {
            return headers;
        }

        public void setHeaders(JsonObject headers) {
            this.headers = headers;
        }
    }
}
