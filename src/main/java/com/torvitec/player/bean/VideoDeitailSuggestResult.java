/*
 * Wraps a list of HomeMovie items, returned as stored or null if unset.
 */
package com.torvitec.player.bean;

import java.util.List;

public class VideoDeitailSuggestResult {

    private List<HomeMovie> items;

    public List<HomeMovie> getItems() {
        return items;
    }

    public void setItems(List<HomeMovie> items) {
        this.items = items;
    }
}
