package com.shuyu.gsyvideoplayer.player;

/**
 * Stand-in for GSYVideoPlayer's IJK decoder kind (see IPlayerManager).
 */
public class IjkPlayerManager implements IPlayerManager {
}
