/*
 * Tangram error hook that keeps the base class handling and also logs each error's type code and
 * message under the ==tangram== tag.
 */
package com.dt.kinfelive.tangram.support;

import android.util.Log;

import com.tmall.wireless.tangram.support.InternalErrorSupport;

import java.util.Map;

public class SampleErrorSupport extends InternalErrorSupport {

    @Override
    public void onError(int errorType, String errorMsg, Map<String, Object> errors) {
        super.onError(errorType, errorMsg, errors);
        Log.e("==tangram==", "code：" + errorType + "; msg:" + errorMsg);
    }
}
