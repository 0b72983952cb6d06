/*
 * Reads an advertisement's image link and jump link from a JSON object, shows the image on an
 * AdvertisingItemView and registers the cell itself as the view's click listener; parseWith must
 * run before bindView, because bindView only forwards the fields that parsing filled.
 */
package com.dt.kinfelive.tangram.cell;

import com.dt.kinfelive.tangram.view.AdvertisingItemView;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class AdvertisingItemCell extends BaseCell<AdvertisingItemView>{

    private String advertisingUrl;

    private String advertisingJumpUrl;


    @Override
    public void parseWith(JSONObject data, MVHelper resolver) {
        // Any failure is only printed; a field read before it keeps its value and the rest stay
        // null.
        try {
            if(data.has("advertisingUrl")) {
                advertisingUrl = data.getString("advertisingUrl");
            }
            if(data.has("advertisingJumpUrl")) {
                advertisingJumpUrl = data.getString("advertisingJumpUrl");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindView(AdvertisingItemView view) {
        view.setOnClickListener(this);
        view.setAdvertisingImageUrl(advertisingUrl);
    }

    public String getAdvertisingUrl() {
        return advertisingUrl;
    }

    public String getAdvertisingJumpUrl() {
        return advertisingJumpUrl;
    }

}
