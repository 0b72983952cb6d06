/*
 * Banner slide view holding one image. Construction inflates item_home_banner_image into this
 * layout and keeps its image view, and setImageUrl loads a URL into that view with Glide.
 */
package com.dt.kinfelive.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;

public class BannerItemView extends LinearLayout {

    // 图片组件
    private ImageView imageItem;


    public BannerItemView(Context context) {
        super(context);
        init();
    }

    public BannerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BannerItemView(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflating with this as the root attaches the layout's views as children, which is why
     * findViewById on this view finds imageItem straight afterwards.
     */
    private void init() {
        inflate(getContext(), R.layout.item_home_banner_image, this);
        imageItem = (ImageView) findViewById(R.id.imageItem);
    }


    // 设置图片地址
    public void setImageUrl(String url) {
        Glide.with(this)
                .load(url)
                .into(imageItem);
    }
}
