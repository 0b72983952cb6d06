/*
 * Holds one video or live-stream entry from a server list, and is Serializable so it can be passed
 * whole between components. The JSON constructor copies server keys onto fields; its opt getters
 * give empty strings or 0 for absent keys. The no-argument constructor leaves every field at its
 * default for callers to fill.
 */
package com.dt.kinfelive.video.list;

import java.io.Serializable;
import java.math.BigDecimal;

import org.json.JSONObject;

public class TCVideoInfo  implements Serializable{
    public int review_status;
    public String userid;
    public String nickname;
    public String headpic;
    public String frontcover;
    public String title;
    public String location;
    public String playurl;
    public String createTime;
    public boolean livePlay;
    public String fileid;
    public String commtenTatol;
    public String hlsPlayUrl;
    public String likeCount;
    public int viewerCount;
    public String startTime;

    public String videoId;
    public String videoDesc;
    public String videoWhetherCharge;
    public BigDecimal videoChargeAmount;
    public String basicsName;


    public String avatar;
    public int popularity;
    public int state;
    public String remarks;
    public String img;
    public String groupid;
    public int states;
    /**
     * Values of review_status.
     */
    public static final int REVIEW_STATUS_NOT_REVIEW    = 0;      // 未审核
    public static final int REVIEW_STATUS_NORMAL        = 1;      // 审核成功
    public static final int REVIEW_STATUS_PORN          = 2;      // 涉黄

    public TCVideoInfo(){
    }

    public String testJson;
    /**
     * headpic, livePlay and commtenTatol are never set here. Any exception is caught and printed,
     * which keeps the fields assigned so far and leaves the rest at their defaults.
     */
    public TCVideoInfo(JSONObject json) {
        try {
            // An entry without videoStatus counts as reviewed, that is REVIEW_STATUS_NORMAL.
            if (json.has("videoStatus")){
                review_status = json.optInt("videoStatus");
            }else{
                review_status = 1;
            }
            userid = json.optString("userId");
            nickname = json.optString("userName");
            avatar = json.optString("imgUrl");
            videoId = json.optString("videoId");
            title=json.optString("title");
            frontcover=json.optString("frontcover");
            location=json.optString("location");
            playurl=json.optString("playUrl");
            hlsPlayUrl=json.optString("hls_play_url");
            // Server keys differ from the field names here, for example createTimes and
            // likeCounts.
            createTime=json.optString("createTimes");
            likeCount=json.optString("likeCounts");
            viewerCount=json.optInt("viewer_count");
            startTime =json.optString("start_time");
            videoDesc =json.optString("videoDesc");
            videoWhetherCharge =json.optString("videoWhetherCharge");
            // An absent or JSON-null key keeps the amount null; a non-numeric string makes
            // BigDecimal throw, so remarks and every later field stay unset.
            if (!json.isNull("videoChargeAmount")) {
                videoChargeAmount =new BigDecimal(json.optString("videoChargeAmount"));
            }
            remarks =json.optString("remarks");
            basicsName =json.optString("basicsName");
            fileid=json.optString("fileId");
            groupid=json.optString("liveGroupID");
            states=json.optInt("states");
            popularity=json.optInt("popularity");
            state=json.optInt("state");
            img=json.optString("img");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
