package com.torvitec.player.bean;

public class Speed {
    private int position;
    private String name;

    public Speed(int position, String name) {
        this.position = position;
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }
}
