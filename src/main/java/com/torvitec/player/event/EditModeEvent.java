/*
 * Carries one show flag, left false by the no-argument constructor.
 */
package com.torvitec.player.event;

public class EditModeEvent {

  public boolean isShow;

  public EditModeEvent() {
  }

  public EditModeEvent(boolean isShow) {
    this.isShow = isShow;
  }
}
