package com.torvitec.player.bean;

public class MyMenu {
    private int iconRes;
    private String name;

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }
}
