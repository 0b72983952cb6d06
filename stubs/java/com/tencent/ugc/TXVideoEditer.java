// Stand-in for the Tencent LiteAV UGC SDK (native code, cannot run here): the video editor; only its
// generate listener is used.
package com.tencent.ugc;

public class TXVideoEditer {
    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }
}
