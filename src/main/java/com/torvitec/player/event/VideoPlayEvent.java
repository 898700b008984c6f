/*
 * Holds one VideoPlay in a public field, null until assigned.
 */
package com.torvitec.player.event;

import com.torvitec.player.bean.VideoPlay;

public class VideoPlayEvent {

  public VideoPlay play;
}
