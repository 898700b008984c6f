/*
 * Reports whether cancelling the favorite for videoId succeeded; ConfirmCancelFavorFragment posts
 * it.
 */
package com.torvitec.player.event;

public class RefreshFavorEvent {

  public boolean isSuccess;

  public String videoId;

  public RefreshFavorEvent(boolean isSuccess, String videoId) {
    this.isSuccess = isSuccess;
    this.videoId = videoId;
  }
}
