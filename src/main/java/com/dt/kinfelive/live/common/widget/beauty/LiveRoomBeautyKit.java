package com.dt.kinfelive.live.common.widget.beauty;

import com.dt.kinfelive.live.liveroom.MLVBLiveRoom;
import com.tencent.liteav.demo.beauty.IBeautyKit;

/**
 * Connects the beauty panel to the live room's camera: the levels go to its beauty manager.
 */
public class LiveRoomBeautyKit implements IBeautyKit {
    private final MLVBLiveRoom mLiveRoom;

    public LiveRoomBeautyKit(MLVBLiveRoom liveRoom) {
        mLiveRoom = liveRoom;
    }

    @Override
    public void setBeautyLevel(int level) {
        mLiveRoom.getBeautyManager().setBeautyLevel(level);
    }

    @Override
    public void setWhitenessLevel(int level) {
        mLiveRoom.getBeautyManager().setWhitenessLevel(level);
    }

    @Override
    public void setRuddyLevel(int level) {
        mLiveRoom.getBeautyManager().setRuddyLevel(level);
    }
}
