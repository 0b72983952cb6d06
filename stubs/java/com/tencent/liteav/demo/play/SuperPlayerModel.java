// Stand-in for the LiteAV demo super player (not in any served library): what to play (app id + video id).
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public int appId;
    public SuperPlayerVideoId videoId;
}
