// Stand-in for the Tencent LiteAV UGC SDK (native code, cannot run here): recorder settings, result and listener.
package com.tencent.ugc;

import android.os.Bundle;

public class TXRecordCommon {
    public static final int START_RECORD_OK = 0;
    public static final int RECORD_RESULT_OK = 0;

    public static class TXUGCSimpleConfig {
        public int videoQuality;
        public boolean isFront = true;
        /** Milliseconds. */
        public int minDuration = 5000;
        /** Milliseconds; recording stops by itself when it is reached. */
        public int maxDuration = 60000;
    }

    public static class TXRecordResult {
        public int retCode;
        public String descMsg;
        public String videoPath;
        public String coverPath;
    }

    public interface ITXVideoRecordListener {
        void onRecordEvent(int event, Bundle param);

        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordResult result);
    }
}
