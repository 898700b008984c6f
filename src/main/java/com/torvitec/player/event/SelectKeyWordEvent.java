/*
 * Wraps one keyword string given at construction, in a public field.
 */
package com.torvitec.player.event;

public class SelectKeyWordEvent {

    public String keyword;

    public SelectKeyWordEvent(String keyword) {
        this.keyword = keyword;
    }
}
