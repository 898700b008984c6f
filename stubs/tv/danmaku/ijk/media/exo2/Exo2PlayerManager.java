package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

/**
 * Stand-in for GSYVideoPlayer's Exo decoder kind (see IPlayerManager).
 */
public class Exo2PlayerManager implements IPlayerManager {
}
