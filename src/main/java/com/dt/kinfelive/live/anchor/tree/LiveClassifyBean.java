package com.dt.kinfelive.live.anchor.tree;

/**
 * A live/video category of /AppLiveManager/selectLiveClassify (and AppShortVideo's classify
 * lists): a flat list where classifyPid names the parent category (0 for a top category).
 */
public class LiveClassifyBean {
    @TreeNodeId
    private int classifyId;
    @TreeNodePid
    private int classifyPid;
    @TreeNodeLabel
    private String classifyName;
}
