/*
 * Serializable holder for a position and an isKeyMovie flag.
 */
package com.torvitec.player.bean;

import java.io.Serializable;

public class SelectPosition implements Serializable {
    public int position;

    public int isKeyMovie;

    /**
     * Leaves isKeyMovie at its default of 0.
     */
    public SelectPosition(int position) {
        this.position = position;
    }

    public SelectPosition(int position,int isKeyMovie) {
        this.position = position;
        this.isKeyMovie = isKeyMovie;
    }
}
