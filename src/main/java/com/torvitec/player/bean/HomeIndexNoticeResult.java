/*
 * Wraps a list of HomeIndexNotice items; the getter returns the stored list itself, or null if
 * unset.
 */
package com.torvitec.player.bean;

import java.util.List;

public class HomeIndexNoticeResult {

    private List<HomeIndexNotice> items;

    public List<HomeIndexNotice> getItems() {
        return items;
    }

    public void setItems(List<HomeIndexNotice> items) {
        this.items = items;
    }
}
