package com.torvitec.player.util;

import com.torvitec.player.http.HttpResult;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtil {

    /** Runs a server call on the io threads and hands its answer to the main thread. */
    public static <T> Observable.Transformer<HttpResult<T>, HttpResult<T>> netWorkSchedules() {
        return new Observable.Transformer<HttpResult<T>, HttpResult<T>>() {
            @Override
            public Observable<HttpResult<T>> call(Observable<HttpResult<T>> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
