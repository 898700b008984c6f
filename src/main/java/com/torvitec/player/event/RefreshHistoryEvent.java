/*
 * Wraps one HistoryMovie reference given at construction, kept in a public field.
 */
package com.torvitec.player.event;

import com.torvitec.player.model.HistoryMovie;

public class RefreshHistoryEvent {

  public HistoryMovie historyMovie;

  public RefreshHistoryEvent(HistoryMovie historyMovie) {
    this.historyMovie = historyMovie;
  }
}
