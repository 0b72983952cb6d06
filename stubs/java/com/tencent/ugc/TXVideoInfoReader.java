// Stand-in for the Tencent LiteAV UGC SDK (native code, cannot run here): reads a video file's length,
// size and first frame with the platform's MediaMetadataRetriever.
package com.tencent.ugc;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.io.File;

public class TXVideoInfoReader {
    private static TXVideoInfoReader sInstance;

    public static synchronized TXVideoInfoReader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TXVideoInfoReader();
        }
        return sInstance;
    }

    /** Returns null when the path is not a readable video file. */
    public TXVideoEditConstants.TXVideoInfo getVideoFileInfo(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            TXVideoEditConstants.TXVideoInfo info = new TXVideoEditConstants.TXVideoInfo();
            info.duration = number(retriever, MediaMetadataRetriever.METADATA_KEY_DURATION);
            info.width = (int) number(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            info.height = (int) number(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            info.fileSize = new File(path).length();
            info.coverImage = retriever.getFrameAtTime();
            return info;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static long number(MediaMetadataRetriever retriever, int key) {
        String value = retriever.extractMetadata(key);
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
