/*
 * Wraps a TCVideoInfo list in one object, and the public field holds the caller's list itself,
 * uncopied.
 */
package com.dt.kinfelive.event;

import com.dt.kinfelive.video.list.TCVideoInfo;

import java.util.ArrayList;

public class VideosEvent {
    public ArrayList<TCVideoInfo> videos;

    public VideosEvent(ArrayList<TCVideoInfo> videos) {
        this.videos = videos;
    }
}
