/*
 * Holds one carousel entry parsed from JSON: its id and type, a title and image, plus details of
 * the live stream or video it points to, such as play links, owner, pricing and counts. bindView
 * shows only the image and makes the cell the view's click listener, while every other field is
 * exposed through getters for whatever handles the click. Values stay at their defaults (0 for
 * int, null otherwise) until parseWith runs, and setLikeCounts can replace the like count
 * afterwards.
 */
package com.dt.kinfelive.tangram.cell;

import com.dt.kinfelive.tangram.view.BannerItemView;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.math.BigDecimal;

import org.json.JSONObject;

public class BannerItemCell extends BaseCell<BannerItemView> {

    /**
     * The int fields remain 0 when their key is absent, so a 0 here can't be told apart from a
     * missing value.
     */
    private int carouselId;

    private int carouselType;

    private String imageUrl;

    private String bannerTitle;

    private String liveGroupID;

    private String frontcover;

    private String likeCounts;

    private String playUrl;

    private String userImg;

    private String shortTitle;

    private String userName;

    private int userId;

    private String videoDesc;

    private int correlationId;

    private String location;

    private String videoStatus;

    private String noticeName;

    private String liveWhetherCharge;

    /**
     * Built from the string form of the JSON value, so "12.50" keeps its two decimal places
     * exactly; stays null when the key is absent.
     */
    private BigDecimal liveChargeAmount;

    private String videoWhetherCharge;

    private BigDecimal videoChargeAmount;

    private String anchorAvatar;

    /**
     * Boxed unlike the other counts: stays null, not 0, when heartsNumber is absent or parsing
     * stops before it.
     */
    private Integer heartsNumber;

    private String anchorName;

    private int popularity;

    private String fileId;

    /**
     * Replaces the parsed like count without touching the view, and bindView shows only the image,
     * so callers read the new value through getLikeCounts.
     */
    public void setLikeCounts(String likeCounts) {
        this.likeCounts = likeCounts;
    }

    @Override
    public void parseWith(JSONObject data, MVHelper resolver) {
        // All keys sit in one try block, so the first value that fails to convert (for example a
        // non-numeric userId) stops parsing: fields before it keep their values and every later
        // one stays at its default.
        try {
            if(data.has("carouselId")) {
                carouselId = data.getInt("carouselId");
            }
            if(data.has("correlationId")) {
                correlationId = data.getInt("correlationId");
            }
            if(data.has("carouselType")) {
                carouselType = data.getInt("carouselType");
            }
            if(data.has("userId")) {
                userId = data.getInt("userId");
            }
            if(data.has("bannerTitle")) {
                bannerTitle = data.getString("bannerTitle");
            }
            if(data.has("imageUrl")) {
                imageUrl = data.getString("imageUrl");
            }
            if(data.has("location")) {
                location = data.getString("location");
            }
            if(data.has("liveGroupID")) {
                liveGroupID = data.getString("liveGroupID");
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
            if(data.has("userImg")) {
                userImg = data.getString("userImg");
            }
            if(data.has("shortTitle")) {
                shortTitle = data.getString("shortTitle");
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
            if(data.has("noticeName")) {
                noticeName = data.getString("noticeName");
            }
            if(data.has("liveWhetherCharge")) {
                liveWhetherCharge = data.getString("liveWhetherCharge");
            }
            if(data.has("liveChargeAmount")) {
                // new BigDecimal throws NumberFormatException for text such as "abc", which the
                // catch below turns into a printed stack trace and an early end of parsing,
                // leaving videoWhetherCharge onward unset.
                liveChargeAmount = new BigDecimal(data.getString("liveChargeAmount"));
            }
            if(data.has("videoWhetherCharge")) {
                videoWhetherCharge = data.getString("videoWhetherCharge");
            }
            if(data.has("videoChargeAmount")) {
                videoChargeAmount = new BigDecimal(data.getString("videoChargeAmount"));
            }
            if(data.has("anchorAvatar")) {
                anchorAvatar = data.getString("anchorAvatar");
            }
            if(data.has("heartsNumber")) {
                // Assigning the getInt result here makes the boxed field non-null only when the
                // key exists and converts.
                heartsNumber = data.getInt("heartsNumber");
            }
            if(data.has("anchorName")) {
                anchorName = data.getString("anchorName");
            }
            if(data.has("popularity")) {
                popularity = data.getInt("popularity");
            }
            if(data.has("fileId")) {
                fileId = data.getString("fileId");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindView(BannerItemView view) {
        // The cell registers itself as the click listener, so clicks go to the cell rather than
        // being handled by the view alone.
        view.setOnClickListener(this);
        // Only the image reaches the view; the title and the other parsed fields are left for the
        // getters.
        view.setImageUrl(imageUrl);
    }

    public int getCarouselId() {
        return carouselId;
    }

    public int getCarouselType() {
        return carouselType;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }


    public int getCorrelationId() {
        return correlationId;
    }

    public int getUserId() {
        return userId;
    }

    public String getLiveGroupID() {
        return liveGroupID;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLocation() {
        return location;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    public String getNoticeName() {
        return noticeName;
    }

    public String getLiveWhetherCharge() {
        return liveWhetherCharge;
    }

    public BigDecimal getLiveChargeAmount() {
        return liveChargeAmount;
    }

    public String getVideoWhetherCharge() {
        return videoWhetherCharge;
    }

    public BigDecimal getVideoChargeAmount() {
        return videoChargeAmount;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public Integer getHeartsNumber() {
        return heartsNumber;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public int getPopularity() {
        return popularity;
    }

    public String getFileId() {
        return fileId;
    }
}
