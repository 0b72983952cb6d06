// Stand-in for the Tencent LiteAV SDK (native code, cannot run here): beauty filter of the camera. The
// stand-in camera delivers no frames, so the levels change nothing.
package com.tencent.liteav.beauty;

public class TXBeautyManager {
    public void setBeautyStyle(int style) {
    }

    public void setBeautyLevel(float level) {
    }

    public void setWhitenessLevel(float level) {
    }

    public void setRuddyLevel(float level) {
    }
}
