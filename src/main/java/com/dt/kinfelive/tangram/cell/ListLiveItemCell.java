/*
 * Turns a live-stream list entry from JSON into fields and binds the preview image, title, anchor
 * name and popularity to a ListLiveItemView, registering the cell as its click listener. The
 * stream link, ids, group id, pricing, avatar and hearts count are not shown and are only read
 * through getters. Unlike LiveItemCell, the preview path is prefixed with VolleyVO.sip during
 * parsing, so getListImg returns the joined value.
 */
package com.dt.kinfelive.tangram.cell;

import com.dt.kinfelive.tangram.view.ListLiveItemView;
import com.dt.kinfelive.vo.VolleyVO;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.math.BigDecimal;

import org.json.JSONObject;

public class ListLiveItemCell extends BaseCell<ListLiveItemView> {

    private String listImg;

    private String liveFlv;

    private String liveTitle;

    private String anchorName;

    /**
     * liveId, userId and heartsNumber are boxed and stay null when their keys are absent, while
     * popularity is an int and falls back to 0.
     */
    private Integer liveId;

    private String liveGroupId;

    private Integer userId;

    private int popularity;

    private String liveWhetherCharge;

    private BigDecimal liveChargeAmount;

    private String anchorAvatar;

    private Integer heartsNumber;


    @Override
    public void parseWith(JSONObject data, MVHelper resolver) {
        try {
            // Keys are read in the order below inside one try block; a value that fails to
            // convert, such as a liveChargeAmount of "abc", ends parsing and leaves every later
            // field unset.
            if(data.has("liveFlv")) {
                liveFlv = data.getString("liveFlv");
            }
            if(data.has("popularity")) {
                popularity = data.getInt("popularity");
            }
            if(data.has("listImg")) {
                // Concatenates VolleyVO.sip in front of the raw path; if listImg is absent the
                // field stays null rather than holding the prefix alone.
                listImg =  VolleyVO.sip+data.getString("listImg");
            }
            if(data.has("liveTitle")) {
                liveTitle = data.getString("liveTitle");
            }
            if(data.has("anchorName")) {
                anchorName = data.getString("anchorName");
            }
            if(data.has("liveId")) {
                liveId = data.getInt("liveId");
            }
            if(data.has("userId")) {
                userId = data.getInt("userId");
            }
            if(data.has("liveGroupId")) {
                liveGroupId = data.getString("liveGroupId");
            }
            if(data.has("liveWhetherCharge")) {
                liveWhetherCharge = data.getString("liveWhetherCharge");
            }
            if(data.has("liveChargeAmount")) {
                liveChargeAmount = new BigDecimal(data.getString("liveChargeAmount"));
            }
            if(data.has("anchorAvatar")) {
                anchorAvatar = data.getString("anchorAvatar");
            }
            if(data.has("heartsNumber")) {
                heartsNumber = data.getInt("heartsNumber");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindView(ListLiveItemView view) {

        view.setOnClickListener(this);
        view.setImageVideoPreviewUrl(listImg);
        view.setTitle(liveTitle);
        view.setAnchorName(anchorName);
        view.setPopularity(popularity);

    }

    public String getLiveFlv() {
        return liveFlv;
    }

    public int getPopularity() {
        return popularity;
    }

    public String getListImg() {
        return listImg;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public Integer getLiveId() {
        return liveId;
    }

    public Integer getUserId() {
        return userId;
    }

    /**
     * Returns the value read from the liveGroupId key.
     */
    public String getGroupId() {
        return liveGroupId;
    }

    public String getLiveWhetherCharge() {
        return liveWhetherCharge;
    }

    public BigDecimal getLiveChargeAmount() {
        return liveChargeAmount;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public Integer getHeartsNumber() {
        return heartsNumber;
    }
}
