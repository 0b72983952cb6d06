package com.dt.kinfelive.video.videoeditor;

/**
 * Holds the preview callback of the video editor.
 */
public class TCVideoEditerWrapper {

    /**
     * Preview progress of the edited video, in the wrapper's own callback names.
     */
    public interface TXVideoPreviewListenerWrapper {
        void onPreviewProgressWrapper(int time);

        void onPreviewFinishedWrapper();
    }
}
