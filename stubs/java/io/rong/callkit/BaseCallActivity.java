// Stand-in for the unserved RongCloud CallKit library. A call needs a device and the cloud, so the call never
// connects: the screen reports ENGINE_NOT_FOUND through onError when it opens, and onError closes it.
package io.rong.callkit;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import java.util.HashMap;

public class BaseCallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onError(RongCallCommon.CallErrorCode.ENGINE_NOT_FOUND);
    }

    /**
     * Subclasses that override this without calling super stay open, since this finish is the only
     * one on the error path that onCreate takes.
     */
    public void onError(RongCallCommon.CallErrorCode errorCode) {
        finish();
    }

    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
    }

    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
    }

    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        finish();
    }

    public void onRemoteUserRinging(String userId) {
    }

    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo) {
    }

    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {
    }

    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
    }

    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video) {
    }

    public void onRemoteCameraDisabled(String userId, boolean disabled) {
    }

    public void onRemoteMicrophoneDisabled(String userId, boolean disabled) {
    }

    public void onNetworkReceiveLost(String userId, int lossRate) {
    }

    public void onNetworkSendLost(int lossRate, int delay) {
    }

    public void onFirstRemoteVideoFrame(String userId, int height, int width) {
    }

    public void onAudioLevelSend(String audioLevel) {
    }

    public void onAudioLevelReceive(HashMap<String, String> audioLevel) {
    }

    public void onRemoteUserPublishVideoStream(String userId, String streamId, String tag, SurfaceView surfaceView) {
    }

    public void onRemoteUserUnpublishVideoStream(String userId, String streamId, String tag) {
    }
}
