package com.shuyu.gsyvideoplayer.utils;

/**
 * Stand-in for GSYVideoPlayer's OrientationUtils, which turns the screen with the device's
 * orientation sensor. The app declares one and passes it to
 * GSYVideoPlayer.onConfigurationChanged without making it; the stand-in player follows the
 * configuration alone, so the type has nothing to do.
 */
public class OrientationUtils {
}
