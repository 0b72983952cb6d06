package com.dt.kinfelive.live.common.net;

import org.json.JSONObject;

/**
 * HTTP helper of the live screens; they use its callback type.
 */
public class TCHTTPMgr {

    public interface Callback {
        void onSuccess(JSONObject data);

        void onFailure(int code, String msg);
    }
}
