/*
 * Passes Aria's M3U8 peer failure callback to the DownloadService given through setListener, which
 * only logs it.
 */
package com.torvitec.player.activity;

import com.arialyy.aria.core.scheduler.AptM3U8PeerTaskListener;

public final class DownloadService$$M3U8PeerListenerProxy extends AptM3U8PeerTaskListener  {
  private DownloadService obj;

  @Override
  public void onPeerFail(String peerIp, String path, int code) {
    obj.onPeerFail(peerIp,path,code);
  }

  @Override
  public void setListener(Object obj) {
    this.obj = (DownloadService) obj;
  }
}
