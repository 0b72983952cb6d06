package com.dt.medical.net.settings;

import android.content.Context;

import rx.Subscriber;

/**
 * Subscriber of one request: a reply goes to onSuccess, any failure to onError as a
 * ResponeThrowable.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {
    protected Context context;

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    public abstract void onError(ExceptionHandle.ResponeThrowable e);

    public abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onError(ExceptionHandle.handleException(e));
    }

    @Override
    public void onCompleted() {
    }
}
