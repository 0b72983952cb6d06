// Stand-in for the Tencent LiteAV SDK (native code, cannot run here): pusher settings. The stand-in pusher
// captures and encodes nothing, so these settings change nothing.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    /** Picture sent while the camera is paused. */
    public void setPauseImg(Bitmap bitmap) {
    }

    public void setFrontCamera(boolean front) {
    }
}
