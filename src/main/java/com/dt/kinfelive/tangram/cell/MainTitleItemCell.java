/*
 * Reads an image link, a name and a number, all as strings, from JSON and copies them onto a
 * MainTitleItemView; no click listener is set, so the cell only displays data.
 */
package com.dt.kinfelive.tangram.cell;

import com.dt.kinfelive.tangram.view.MainTitleItemView;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class MainTitleItemCell extends BaseCell<MainTitleItemView> {

            private String maintitleimageUrl;

            private String maintitleName;

            private String maintitleNumber;

            @Override
            public void parseWith(JSONObject data, MVHelper resolver) {
                // Keys are read in order in one try block: an exception on any key is printed and
                // stops the later keys, and absent keys leave their fields null, which bindView
                // then passes straight to the view.
                try {
                    if(data.has("maintitleimageUrl")) {
                        maintitleimageUrl = data.getString("maintitleimageUrl");
                    }
                    if(data.has("maintitleName")) {
                        maintitleName = data.getString("maintitleName");
                    }
                    if(data.has("maintitleNumber")) {
                        maintitleNumber = data.getString("maintitleNumber");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void bindView(MainTitleItemView view) {

                view.setImageMainTitleViewUrl(maintitleimageUrl);
                view.setMainTitleName(maintitleName);
                view.setMainTitleNumber(maintitleNumber);

            }

    public String getMaintitleimageUrl() {
        return maintitleimageUrl;
    }

    public String getMaintitleName() {
        return maintitleName;
    }

    public String getMaintitleNumber() {
        return maintitleNumber;
    }
}
