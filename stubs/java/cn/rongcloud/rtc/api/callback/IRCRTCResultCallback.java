// Stand-in for the unserved RongCloud RTC library: a callback told of success or failure.
package cn.rongcloud.rtc.api.callback;

public interface IRCRTCResultCallback extends IRCRTCFailedCallback {
    void onSuccess();
}
