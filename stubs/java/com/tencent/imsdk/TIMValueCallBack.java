// Stand-in for the Tencent IM SDK (native code, cannot run here): callback of a request that answers with data.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T data);
}
