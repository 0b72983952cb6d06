/*
 * Parses a live-stream entry, including fan count and category name, from JSON and fills every
 * display slot of a LiveItemView: cover, title, anchor name, popularity, fan count, avatar and
 * category, with the cell as click listener. Counts are turned into text during binding, and a
 * missing fan count is shown as 0. The stream link, ids, group id, pricing and hearts count are
 * kept for the getters only.
 */
package com.dt.kinfelive.tangram.cell;

import com.dt.kinfelive.tangram.view.LiveItemView;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.math.BigDecimal;

import org.json.JSONObject;

public class LiveItemCell extends BaseCell<LiveItemView> {

    private int popularity;

    private String listImg;

    private String liveFlv;

    private String liveTitle;

    private String anchorName;

    private Integer liveId;

    private Integer userId;

    private String liveGroupId;

    private String liveWhetherCharge;

    private BigDecimal liveChargeAmount;

    private String anchorAvatar;

    private Integer heartsNumber;

    /**
     * Boxed so a missing fansCount stays null; bindView maps that null to 0 before showing it.
     */
    private Integer fansCount;

    private String sortName;


    @Override
    public void parseWith(JSONObject data, MVHelper resolver) {
        try {
            // All keys share one try block, and fansCount is read first, so if it can't be read as
            // an int no other field, including liveTitle and liveFlv, is parsed.
            if(data.has("fansCount")) {
                fansCount = data.getInt("fansCount");
            }
            if(data.has("sortName")) {
                sortName = data.getString("sortName");
            }
            if(data.has("liveFlv")) {
                liveFlv = data.getString("liveFlv");
            }
            if(data.has("popularity")) {
                popularity = data.getInt("popularity");
            }
            if(data.has("listImg")) {
                // Stored as given, with no prefix, unlike the list variant of this cell.
                listImg = data.getString("listImg");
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
    public void bindView(LiveItemView view) {
        view.setOnClickListener(this);
        view.setImgzb(listImg);
        view.setIntroduce(liveTitle);
        view.setName(anchorName);
        // popularity is an int, so an absent key shows as "0" and a value of 1234 shows as "1234".
        view.setNumberrd(String.valueOf(popularity));
        // The null check avoids showing "null": a fansCount of null becomes "0", while 12 becomes
        // "12".
        view.setNumber(String.valueOf(fansCount == null ? 0 : fansCount));
        // Avatar and category are passed through as-is and may be null when their keys were
        // absent.
        view.setImg(anchorAvatar);
        view.setType(sortName);
    }

    public BigDecimal getLiveChargeAmount() {
        return liveChargeAmount;
    }

    public int getPopularity() {
        return popularity;
    }

    public Integer getLiveId() {
        return liveId;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getListImg() {
        return listImg;
    }

    public String getLiveFlv() {
        return liveFlv;
    }

    public String getLiveGroupId() {
        return liveGroupId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public Integer getHeartsNumber() {
        return heartsNumber;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getLiveWhetherCharge() {
        return liveWhetherCharge;
    }

    public Integer getFansCount() {
        return fansCount;
    }

    public String getSortName() {
        return sortName;
    }
}
