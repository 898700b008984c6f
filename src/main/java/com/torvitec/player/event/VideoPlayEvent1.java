/*
 * Same public fields as TvVideoPlayer: VideoDetailPlay, selectPos and downloadedJi.
 */
package com.torvitec.player.event;

import com.torvitec.player.bean.VideoDetailPlay;

public class VideoPlayEvent1 {

    public VideoDetailPlay play;

    public int selectPos;
    public int downloadedJi;
}
