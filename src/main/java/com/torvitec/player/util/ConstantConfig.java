package com.torvitec.player.util;

/**
 * Constants shared across the player.
 */
public class ConstantConfig {
    /** The default number of downloads that may run at once. */
    public static final int MAX_DOWNLOADD_NUM = 3;
}
