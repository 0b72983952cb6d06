package com.dt.medical.net.settings;

/**
 * Events of a file download.
 */
public abstract class CallBack {
    public void onStart() {
    }

    public void onCompleted() {
    }

    public abstract void onError(Throwable e);
}
