// Stand-in for the unserved RongCloud RTC library: a callback told of a failure by its error code.
package cn.rongcloud.rtc.api.callback;

public interface IRCRTCFailedCallback {
    void onFailed(int errorCode);
}
