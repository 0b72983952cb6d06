// Stand-in for the Tencent IM SDK (native code, cannot run here): callback of a request without data.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
