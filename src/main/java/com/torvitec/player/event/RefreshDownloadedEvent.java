/*
 * Empty type; DownloadedFragment reloads its movies and flags a pending regroup.
 */
package com.torvitec.player.event;

public class RefreshDownloadedEvent {

  //刷新状态
}
