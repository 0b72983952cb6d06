package com.dt.kinfelive.live.liveroom.roomutil.commondef;

public class MLVBCommonDef {
    /**
     * How MLVBLiveRoom.setCustomInfo changes a numeric room field.
     */
    public enum CustomFieldOp {
        INC
    }
}
