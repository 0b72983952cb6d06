package com.dt.kinfelive.video.videoupload;

/**
 * Parameter types of a short-video upload.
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
}
