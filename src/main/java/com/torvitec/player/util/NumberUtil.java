package com.torvitec.player.util;

import java.security.SecureRandom;

public class NumberUtil {
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A random string of digits and lower-case letters of the given length. */
    public static StringBuilder genRandomNum(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb;
    }
}
