package com.shuyu.gsyvideoplayer.player;

/**
 * Stand-in for GSYVideoPlayer's decoder kind (IJK, Exo), chosen through PlayerFactory. No
 * decoder runs here: GSYVideoManager plays every source on the clock, whichever kind is chosen.
 */
public interface IPlayerManager {
}
