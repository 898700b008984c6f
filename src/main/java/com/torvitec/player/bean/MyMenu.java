package com.torvitec.player.bean;

public class MyMenu {
    private int iconRes;
    private String name;

    public MyMenu(int iconRes, String name) {
        this.iconRes = iconRes;
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }
}
