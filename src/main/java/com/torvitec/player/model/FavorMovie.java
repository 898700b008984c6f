package com.torvitec.player.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.Transient;

/**
 * One favourite row. A row built with a title and type 1 is a section header of the lists (today, this
 * week, older), never stored; stored rows are type 2.
 */
@Entity
public class FavorMovie {

    @Id(autoincrement = true)
    private Long id;
    private String videoId;
    private String title;
    private String imgUrl;
    private String lastPlayUrl;
    private int lastViewJi;
    private long lastViewTime;
    private long totalTime;
    private int source;
    private String userId;
    private String viewTime;

    @Transient
    private int type = 2;
    @Transient
    private boolean select;

    @Keep
    public FavorMovie(String title, int type) {
        this.title = title;
        this.type = type;
    }

    @Generated(hash = 123452323)
    public FavorMovie(Long id, String videoId, String title, String imgUrl, String lastPlayUrl, int lastViewJi, long lastViewTime, long totalTime, int source, String userId, String viewTime) {
        this.id = id;
        this.videoId = videoId;
        this.title = title;
        this.imgUrl = imgUrl;
        this.lastPlayUrl = lastPlayUrl;
        this.lastViewJi = lastViewJi;
        this.lastViewTime = lastViewTime;
        this.totalTime = totalTime;
        this.source = source;
        this.userId = userId;
        this.viewTime = viewTime;
    }

    @Generated(hash = 1889577169)
    public FavorMovie() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLastPlayUrl() {
        return this.lastPlayUrl;
    }

    public void setLastPlayUrl(String lastPlayUrl) {
        this.lastPlayUrl = lastPlayUrl;
    }

    public int getLastViewJi() {
        return this.lastViewJi;
    }

    public void setLastViewJi(int lastViewJi) {
        this.lastViewJi = lastViewJi;
    }

    public long getLastViewTime() {
        return this.lastViewTime;
    }

    public void setLastViewTime(long lastViewTime) {
        this.lastViewTime = lastViewTime;
    }

    public long getTotalTime() {
        return this.totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public int getSource() {
        return this.source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getViewTime() {
        return this.viewTime;
    }

    public void setViewTime(String viewTime) {
        this.viewTime = viewTime;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
