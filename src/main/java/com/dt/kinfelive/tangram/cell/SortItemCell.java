/*
 * Tangram cell that reads an image address, a name and a numeric id from its JSON data and shows
 * the first two on a SortItemView. Tangram calls parseWith to fill the fields and then bindView to
 * push them into the view; the id is only handed out through getSortId.
 */
package com.dt.kinfelive.tangram.cell;

import com.dt.kinfelive.tangram.view.SortItemView;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class SortItemCell extends BaseCell<SortItemView> {

    private String imageUrl;

    private String sortName;

    private Integer sortId;

    @Override
    public void parseWith(JSONObject data, MVHelper resolver) {
        try {
            // A missing key leaves its field null. A sortId that cannot be read as an int throws;
            // the exception is only printed, and the fields read before it keep their values.
            if (data.has("imageUrl")) {
                imageUrl = data.getString("imageUrl");
            }
            if (data.has("sortName")) {
                sortName = data.getString("sortName");
            }
            if (data.has("sortId")) {
                sortId = data.getInt("sortId");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindView(SortItemView view) {
        // The cell itself is the click listener, so taps on the tile go to BaseCell's click
        // handling.
        view.setOnClickListener(this);
        view.setImageSortviewUrl(imageUrl);
        view.setName(sortName);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSortName() {
        return sortName;
    }

    public Integer getSortId() {
        return sortId;
    }
}
