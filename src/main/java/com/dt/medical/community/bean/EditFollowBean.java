package com.dt.medical.community.bean;

/**
 * Reply of AppSquare/clickFabulous and AppSquare/editFollowState; no field is read.
 */
public class EditFollowBean {
}
