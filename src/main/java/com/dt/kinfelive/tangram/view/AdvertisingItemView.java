/*
 * Single-image view for an advertising item. Every constructor inflates
 * item_home_advertising_image into this layout and keeps its image view, and
 * setAdvertisingImageUrl then has Glide load a URL into that view.
 */
package com.dt.kinfelive.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;

public class AdvertisingItemView extends LinearLayout {

    // 图片组件
    private ImageView imageItem;


    public AdvertisingItemView(Context context) {
        super(context);
        init();
    }

    public AdvertisingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvertisingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AdvertisingItemView(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.item_home_advertising_image, this);
        imageItem = (ImageView) findViewById(R.id.advertisingImageItem);
    }


    // 设置广告图片地址
    public void setAdvertisingImageUrl(String url) {
        // Glide.with(this) ties the load to this view's lifecycle, and a later call replaces any
        // earlier request on the same ImageView.
        Glide.with(this)
                .load(url)
                .into(imageItem);
    }
}
