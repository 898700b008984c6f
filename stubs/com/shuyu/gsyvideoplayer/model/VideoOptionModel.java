package com.shuyu.gsyvideoplayer.model;

/**
 * Stand-in for GSYVideoPlayer's VideoOptionModel: one option for the decoder (a category, a name
 * and a value), kept in GSYVideoManager's option list. No decoder runs here to read it.
 */
public class VideoOptionModel {
    private final int category;
    private final String name;
    private final String value;

    public VideoOptionModel(int category, String name, String value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }
}
