// Stand-in for the unserved RongCloud CallLib library: the call enums.
package io.rong.calllib;

public class RongCallCommon {

    public enum CallMediaType {
        AUDIO, VIDEO
    }

    public enum CallDisconnectedReason {
        HANGUP
    }

    public enum CallErrorCode {
        ENGINE_NOT_FOUND
    }
}
