/*
 * Mutable holder for a single int theme, zero until setTheme is called.
 */
package com.torvitec.player.event;

public class ChangeThemeEvent {
    private int theme;

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }
}
