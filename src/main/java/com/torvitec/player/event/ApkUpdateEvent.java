/*
 * Holds either byte progress (so far and total) or a close flag; each constructor leaves the other
 * fields at their defaults.
 */
package com.torvitec.player.event;

public class ApkUpdateEvent {

  public boolean isClose;
  public int soFarBytes;

  public int totalBytes;

  public ApkUpdateEvent(int soFarBytes, int totalBytes) {
    this.soFarBytes = soFarBytes;
    this.totalBytes = totalBytes;
  }

  public ApkUpdateEvent(boolean isClose) {
    this.isClose = isClose;
  }
}
