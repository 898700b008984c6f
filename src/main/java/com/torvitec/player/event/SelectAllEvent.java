/*
 * DownloadedFragment sets every movie's select flag to isSelectAll on it.
 */
package com.torvitec.player.event;

public class SelectAllEvent {

    public boolean isSelectAll;

    public SelectAllEvent(boolean isSelectAll) {
        this.isSelectAll = isSelectAll;
    }
}
