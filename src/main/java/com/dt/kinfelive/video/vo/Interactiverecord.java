/*
 * Holds one interaction record between two users, built either from the two user ids alone or by
 * copying fields out of a JSON object.
 */
package com.dt.kinfelive.video.vo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 交互记录的vo类
 */
public class Interactiverecord implements Serializable {


    public int interactiveRecordId;//交互记录的主键id

    public int interactionUserId;//进行交互用户的主键id

    public String outputObject;//交互的对象

    public int outputType;//交互的方式（点赞，评论，看）

    public int bearUserId;//被交互用户的主键id

    public String addTime;//交互的时间


    /**
     * The first argument is the user being interacted with and the second is the acting user; the
     * record id, object, type and time keep their defaults of 0 or null.
     */
    public Interactiverecord(int bearUserId, int interactionUserId) {
        this.interactionUserId = interactionUserId;
        this.bearUserId = bearUserId;
    }

    /**
     * optInt and optString fall back to 0 and an empty string for missing keys, so an absent field
     * never throws; only a null jsonObject reaches the catch, which leaves every field at its
     * default.
     */
    public Interactiverecord(JSONObject jsonObject){

        try {
            interactiveRecordId = jsonObject.optInt("interactiveRecordId");
            interactionUserId = jsonObject.optInt("interactionUserId");
            outputObject = jsonObject.optString("outputObject");
            outputType = jsonObject.optInt("outputType");
            bearUserId = jsonObject.optInt("bearUserId");
            addTime = jsonObject.optString("addTime");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
