package com.dt.kinfelive.video.videoupload;

/**
 * Parameter, result and listener types of a short-video upload (TXUGCPublish).
 */
public class TXUGCPublishTypeDef {

    /**
     * What is uploaded: the recorded file, its cover, and the upload signature from the server.
     */
    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    /**
     * retCode 0 is success; then videoId, videoURL and coverURL name the uploaded files.
     */
    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
