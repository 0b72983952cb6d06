/*
 * Maps a video list entry from JSON onto fields and binds its cover, title, author name and like
 * count to a ListVideoItemView, with the cell as click listener. Several JSON keys land in
 * differently named fields: videoId fills correlationId, imgUrl fills userImg and title fills
 * shortTitle, so the getters answer under the field names rather than the keys. setLikeCounts lets
 * a caller change the like count after parsing.
 */
package com.dt.kinfelive.tangram.cell;

import com.dt.kinfelive.tangram.view.ListVideoItemView;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.math.BigDecimal;

import org.json.JSONObject;

public class ListVideoItemCell extends BaseCell<ListVideoItemView> {

    private int userId;

    /**
     * Filled from the videoId key, not a correlationId key; stays 0 if videoId is absent.
     */
    private int correlationId;

    private String frontcover;

    private String likeCounts;

    private String playUrl;

    private String userImg;

    private String shortTitle;

    private String userName;

    private String videoDesc;

    private String videoStatus;

    private String videoWhetherCharge;

    private BigDecimal videoChargeAmount;

    private String fileId;

    /**
     * Changes only the stored count; the view keeps its old text until bindView runs again and
     * passes the new likeCounts to setPopularity.
     */
    public void setLikeCounts(String likeCounts) {
        this.likeCounts = likeCounts;
    }

    @Override
    public void parseWith(JSONObject data, MVHelper resolver) {
        try {
            // One try block covers every key, so a videoId that getInt can't convert stops parsing
            // at once and every other field stays at its default.
            if(data.has("videoId")) {
                correlationId = data.getInt("videoId");
            }
            if(data.has("userId")) {
                userId = data.getInt("userId");
            }
            if(data.has("frontcover")) {
                frontcover = data.getString("frontcover");
            }
            if(data.has("likeCounts")) {
                likeCounts = data.getString("likeCounts");
            }
            if(data.has("playUrl")) {
                playUrl = data.getString("playUrl");
            }
            if(data.has("imgUrl")) {
                userImg = data.getString("imgUrl");
            }
            if(data.has("title")) {
                shortTitle = data.getString("title");
            }
            if(data.has("userName")) {
                userName = data.getString("userName");
            }
            if(data.has("videoDesc")) {
                videoDesc = data.getString("videoDesc");
            }
            if(data.has("videoStatus")) {
                videoStatus = data.getString("videoStatus");
            }
            if(data.has("videoWhetherCharge")) {
                videoWhetherCharge = data.getString("videoWhetherCharge");
            }
            if(data.has("videoChargeAmount")) {
                // Parsed from the value's string form, so a price such as "9.90" keeps scale 2; a
                // non-numeric string throws and is caught below, after which fileId is never read.
                videoChargeAmount = new BigDecimal(data.getString("videoChargeAmount"));
            }
            if(data.has("fileId")) {
                fileId = data.getString("fileId");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindView(ListVideoItemView view) {
        view.setOnClickListener(this);
        view.setImageVideoPreviewUrl(frontcover);
        view.setTitle(shortTitle);
        view.setAnchorName(userName);
        // The like count is sent as the string held in likeCounts, which is null if the key was
        // absent and setLikeCounts was never called.
        view.setPopularity(likeCounts);
    }

    public int getUserId() {
        return userId;
    }

    public int getCorrelationId() {
        return correlationId;
    }

    public String getFrontcover() {
        return frontcover;
    }

    public String getLikeCounts() {
        return likeCounts;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getUserName() {
        return userName;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    public String getVideoWhetherCharge() {
        return videoWhetherCharge;
    }

    public BigDecimal getVideoChargeAmount() {
        return videoChargeAmount;
    }

    public String getFileId() {
        return fileId;
    }

}
