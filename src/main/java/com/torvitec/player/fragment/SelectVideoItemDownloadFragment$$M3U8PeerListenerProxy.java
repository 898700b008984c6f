/*
 * Relays M3U8 per-segment callbacks (start, complete and fail, each with the segment path, speed
 * and index) from the Aria scheduler to same-named methods on SelectVideoItemDownloadFragment.
 * setListener must run first, since each relay calls through the stored fragment.
 */
package com.torvitec.player.fragment;

import com.arialyy.aria.core.scheduler.AptM3U8PeerTaskListener;

public final class SelectVideoItemDownloadFragment$$M3U8PeerListenerProxy
    extends AptM3U8PeerTaskListener {

  private SelectVideoItemDownloadFragment obj;

  @Override public void onPeerFail(String peerPath, String speed, int peerIndex) {
    obj.onPeerFail(peerPath,speed,peerIndex);
  }

  @Override public void onPeerStart(String peerPath, String speed, int peerIndex) {
    obj.onPeerStart(peerPath,speed,peerIndex);
  }

  @Override public void onPeerComplete(String peerPath, String speed, int peerIndex) {
    obj.onPeerComplete(peerPath,speed,peerIndex);
  }

  @Override public void setListener(Object obj) {
    this.obj = (SelectVideoItemDownloadFragment) obj;
  }
}
