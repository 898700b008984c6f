package com.torvitec.player.http;

import rx.Subscriber;

/**
 * Subscribes to one call of the server: an answer with code 200 goes to onSuccess, any other
 * code to onFail, and a failed call (no connection, unreadable answer) to onException.
 */
public abstract class ApiResultCallBack<T> extends Subscriber<HttpResult<T>> {

    @Override
    public void onNext(HttpResult<T> result) {
        if (result.getCode() == HttpResult.OK) {
            onSuccess(result.getData(), result.getMsg());
        } else {
            onFail(result.getCode(), result.getMsg(), result.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        onException(e);
    }

    @Override
    public void onCompleted() {
    }

    protected abstract void onSuccess(T data, String msg);

    protected abstract void onFail(int code, String msg, T data);

    protected abstract void onException(Throwable e);
}
