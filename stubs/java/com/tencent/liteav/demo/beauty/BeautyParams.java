// Stand-in for the LiteAV demo beauty module (not in any served library): default beauty settings.
package com.tencent.liteav.demo.beauty;

public class BeautyParams {
    public int mBeautyStyle = 0;
    public int mBeautyLevel = 4;
    public int mWhiteLevel = 1;
    public int mRuddyLevel = 0;
}
