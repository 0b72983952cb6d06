// Stand-in for the unserved RongCloud RTC library: a callback given the result data, or told of failure.
package cn.rongcloud.rtc.api.callback;

public interface IRCRTCResultDataCallback<T> extends IRCRTCFailedCallback {
    void onSuccess(T data);
}
