/*
 * Holds one playable episode entry of a video: its ids, title, play and download addresses, and
 * per-item download and selection state. It has no logic of its own. Every field is read and
 * written through a plain getter and setter pair, and the class is Serializable, so a whole entry
 * can travel through Java serialization.
 */
package com.torvitec.player.bean;

import java.io.Serializable;

public class VideoDetailPlay implements Serializable{
    /**
     * id identifies this entry, while videoId and ngVideoId are separate long ids carried
     * alongside it; nothing in the class links them.
     */
    private long id;
    private int episode;
    private String title;
    private String playUrl;
    private int idx;
    private int source;
    private long videoId;
    //是否下载
    private int download;
    /**
     * key and baseHost are stored exactly as given, with no validation and no joining to the urls.
     */
    private String key;
    private String downloadUrl;
    private String baseHost;
    /**
     * Starts at -1 instead of the int default 0, so an entry whose downloadedJi was never set can
     * be told apart from one set to 0.
     */
    private int downloadedJi=-1;
    /**
     * The setter enforces no range, so any scale for the progress value comes from whoever sets
     * it.
     */
    private int downloadProgress;
    private int selected;//0未选中 1选中
    private long ngVideoId;

    public long getNgVideoId() {
        return ngVideoId;
    }

    public void setNgVideoId(long ngVideoId) {
        this.ngVideoId = ngVideoId;
    }

    public String getBaseHost() {
        return baseHost;
    }

    public void setBaseHost(String baseHost) {
        this.baseHost = baseHost;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getDownloadedJi() {
        return downloadedJi;
    }

    public void setDownloadedJi(int downloadedJi) {
        this.downloadedJi = downloadedJi;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public int getDownload() {
        return download;
    }

    public void setDownload(int download) {
        this.download = download;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }
}
