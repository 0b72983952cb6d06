package com.dt.kinfelive.video.common.utils;

import com.tmall.wireless.tangram.structure.BaseCell;

/**
 * State shared between screens of the video module.
 */
public class TCConstants {
    /**
     * Number of the main tab last chosen, "0" to "3"; MainActivity sets it when a tab is tapped.
     */
    public static String indexNumber = "0";

    /**
     * The Tangram cell whose video was opened last; the list fragment reads it back in
     * onActivityResult to patch the like count.
     */
    public static BaseCell cell;
}
