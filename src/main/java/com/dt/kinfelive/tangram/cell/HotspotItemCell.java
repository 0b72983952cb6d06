/*
 * Parses a hotspot's link, title and id from JSON, shows the title on a HotspotItemView and makes
 * the cell the view's click listener; the link and id are only held for the getters.
 */
package com.dt.kinfelive.tangram.cell;

import com.dt.kinfelive.tangram.view.HotspotItemView;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class HotspotItemCell extends BaseCell<HotspotItemView> {

    private String hotspotUrl;

    private String hotspotTitle;

    /**
     * Boxed, so it stays null rather than 0 when hotspotId is absent or when parsing stops before
     * it is read.
     */
    private Integer hotspotId;

    @Override
    public void parseWith(JSONObject data, MVHelper resolver) {
        try {
            if(data.has("hotspotUrl")) {
                hotspotUrl = data.getString("hotspotUrl");
            }
            if(data.has("hotspotTitle")) {
                hotspotTitle = data.getString("hotspotTitle");
            }
            if(data.has("hotspotId")) {
                hotspotId = data.getInt("hotspotId");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindView(HotspotItemView view) {
        view.setOnClickListener(this);
        view.setName(hotspotTitle);
    }

    public String getHotspotUrl() {
        return hotspotUrl;
    }

    public String getHotspotTitle() {
        return hotspotTitle;
    }

    public Integer getHotspotId() {
        return hotspotId;
    }
}
