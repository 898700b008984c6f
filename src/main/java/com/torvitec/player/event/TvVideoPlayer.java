/*
 * Public fields for a VideoDetailPlay, selectPos and downloadedJi; no constructor logic.
 */
package com.torvitec.player.event;

import com.torvitec.player.bean.VideoDetailPlay;

public class TvVideoPlayer {

    public VideoDetailPlay play;

    public int selectPos;
    public int downloadedJi;
}
