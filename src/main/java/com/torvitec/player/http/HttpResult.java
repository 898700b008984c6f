package com.torvitec.player.http;

/**
 * The envelope of every answer of the player's server: a code (200 on success), a message and
 * the data.
 */
public class HttpResult<T> {
    public static final int OK = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
