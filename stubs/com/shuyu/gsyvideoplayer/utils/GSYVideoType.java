package com.shuyu.gsyvideoplayer.utils;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoType: how the picture fills the player, for every player
 * (GSYVideoPlayer.changeTextureViewShowType applies it).
 */
public final class GSYVideoType {
    /** The picture's own shape. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_TYPE_16_9 = 1;
    public static final int SCREEN_TYPE_4_3 = 2;
    /** Fills the player, cropping. */
    public static final int SCREEN_TYPE_FULL = 3;
    /** Fills the player, stretching. */
    public static final int SCREEN_MATCH_FULL = 4;

    private static int showType = SCREEN_TYPE_DEFAULT;

    private GSYVideoType() {
    }

    public static int getShowType() {
        return showType;
    }

    public static void setShowType(int type) {
        showType = type;
    }
}
