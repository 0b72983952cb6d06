// Stand-in for the LiteAV demo beauty module (not in any served library): what the beauty panel drives
// (levels 0-9).
package com.tencent.liteav.demo.beauty;

public interface IBeautyKit {
    void setBeautyLevel(int level);

    void setWhitenessLevel(int level);

    void setRuddyLevel(int level);
}
