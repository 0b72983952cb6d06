// Stand-in for the LiteAV demo super player (not in any served library): the cloud file id of a video.
package com.tencent.liteav.demo.play;

public class SuperPlayerVideoId {
    public String fileId;
}
