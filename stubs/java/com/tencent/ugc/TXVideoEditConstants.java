// Stand-in for the Tencent LiteAV UGC SDK (native code, cannot run here): result and info holders of the editor.
package com.tencent.ugc;

import android.graphics.Bitmap;

public class TXVideoEditConstants {
    public static final int GENERATE_RESULT_OK = 0;

    public static class TXGenerateResult {
        public int retCode;
        public String descMsg;
    }

    public static class TXVideoInfo {
        /** Length in milliseconds. */
        public long duration;
        public int width;
        public int height;
        public long fileSize;
        public Bitmap coverImage;
    }
}
