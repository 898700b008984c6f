/*
 * Empty type; DownloadedFragment deletes selected rows on it while visible.
 */
package com.torvitec.player.event;

public class DelSelectlEvent {
}
