/*
 * Wraps a list of VideoDetailPlay entries; getPlays returns null until setPlays is called.
 */
package com.torvitec.player.bean;

import java.util.List;

public class TvVideoDetailPlay {

    private List<VideoDetailPlay> plays;

    public List<VideoDetailPlay> getPlays() {
        return plays;
    }

    public void setPlays(List<VideoDetailPlay> plays) {
        this.plays = plays;
    }
}
