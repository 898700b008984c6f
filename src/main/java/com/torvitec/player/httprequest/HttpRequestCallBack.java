package com.torvitec.player.httprequest;

/**
 * The answer of an HttpAPI call, on OkHttp's thread: onSuccess for code 200, onFailure for any
 * other code, onException when the call or the reading of its answer failed.
 */
public interface HttpRequestCallBack<T> {

    void onFailure(int code, String msg);

    void onSuccess(T data, String msg);

    void onException(Exception e);
}
