package com.torvitec.player.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class DownloadMoviePlay implements Comparable<DownloadMoviePlay>{
    /**
     * id
     * videoId
     * episode
     * playUrl
     * source
     * 用户id
     * 下载时间
     * 集数
     * 标题
     * 图标
     * 文件链接
     * 下载进度
     * 下载id
     */

    @Id(autoincrement = true)
    private Long id;
    private long videoId;
    private int episode;
    private String playUrl;
    private int source;
    private int failRetryCount = 0;
    private String userId;
    private String downloadTime;
    private int jishu;
    private String title;
    private String imgUrl;
    private String downloadUrl;
    private int downloadProgress;
    private long taskId;
    private String filePath;
    private int downloadState;


    private long videoTotalTime;
    private long lastViewTime;
    private int lastViewProgress;
    private String m3u8KeyName;
    private int isKeyMovie;
    private int isMergeFile;
    private int isDownloading = 0;
    private String baseHost;


    private String totalFileSize;
    private String speed;
    private boolean isSelect;

    @Override
    public int compareTo(DownloadMoviePlay o) {
        return getJishu() - o.getJishu();
    }

    @Generated(hash = 949225838)
    public DownloadMoviePlay(Long id, long videoId, int episode, String playUrl, int source,
                             String userId, String downloadTime, int jishu, String title, int downloadState,
                             String imgUrl, String downloadUrl, int downloadProgress, long taskId,
                             String filePath, long videoTotalTime, long lastViewTime, int lastViewProgress,
                             String m3u8KeyName, int isKeyMovie, int isMergeFile,
                             String baseHost) {
        this.id = id;
        this.videoId = videoId;
        this.episode = episode;
        this.playUrl = playUrl;
        this.source = source;
        this.userId = userId;
        this.downloadTime = downloadTime;
        this.jishu = jishu;
        this.title = title;
        this.downloadState = downloadState;
        this.imgUrl = imgUrl;
        this.downloadUrl = downloadUrl;
        this.downloadProgress = downloadProgress;
        this.taskId = taskId;
        this.filePath = filePath;
        this.videoTotalTime = videoTotalTime;
        this.lastViewTime = lastViewTime;
        this.lastViewProgress = lastViewProgress;
        this.m3u8KeyName = m3u8KeyName;
        this.isKeyMovie = isKeyMovie;
        this.isMergeFile = isMergeFile;
        this.baseHost = baseHost;
    }

    @Generated(hash = 1001876341)
    public DownloadMoviePlay() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(String downloadTime) {
        this.downloadTime = downloadTime;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public int getJishu() {
        return jishu;
    }

    public void setJishu(int jishu) {
        this.jishu = jishu;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public int getIsDownloading() {
        return isDownloading;
    }

    public void setIsDownloading(int isDownloading) {
        this.isDownloading = isDownloading;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(String totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    public long getVideoTotalTime() {
        return videoTotalTime;
    }

    public void setVideoTotalTime(long videoTotalTime) {
        this.videoTotalTime = videoTotalTime;
    }

    public long getLastViewTime() {
        return lastViewTime;
    }

    public void setLastViewTime(long lastViewTime) {
        this.lastViewTime = lastViewTime;
    }

    public int getLastViewProgress() {
        return lastViewProgress;
    }

    public void setLastViewProgress(int lastViewProgress) {
        this.lastViewProgress = lastViewProgress;
    }

    public String getM3u8KeyName() {
        return m3u8KeyName;
    }

    public int getFailRetryCount() {
        return failRetryCount;
    }

    public void setFailRetryCount(int failRetryCount) {
        this.failRetryCount = failRetryCount;
    }

    public void setM3u8KeyName(String m3u8KeyName) {
        this.m3u8KeyName = m3u8KeyName;
    }

    public int getIsKeyMovie() {
        return isKeyMovie;
    }

    public void setIsKeyMovie(int isKeyMovie) {
        this.isKeyMovie = isKeyMovie;
    }

    public int getIsMergeFile() {
        return isMergeFile;
    }

    public void setIsMergeFile(int isMergeFile) {
        this.isMergeFile = isMergeFile;
    }

    public String getBaseHost() {
        return baseHost;
    }

    public void setBaseHost(String baseHost) {
        this.baseHost = baseHost;
    }
}
