/*
 * Category tile with an image and a name, bound by SortItemCell. Construction inflates
 * item_home_sort_stream and keeps both child views. setImageSortviewUrl then loads the image with
 * Glide, and setName sets the label.
 */
package com.dt.kinfelive.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;

public class SortItemView extends LinearLayout {
    private ImageView image_sort_preview;
    private TextView tv_name;

    public SortItemView(Context context) {
        super(context);
        init();
    }

    public SortItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SortItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SortItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // The layout must contain sort_image and sort_name, because both setters use these cached
        // views without null checks.
        inflate(getContext(), R.layout.item_home_sort_stream, this);
        image_sort_preview = (ImageView) findViewById(R.id.sort_image);
        tv_name = (TextView) findViewById(R.id.sort_name);
    }


    // 设置分类图片地址
    public void setImageSortviewUrl(String url) {
        // SortItemCell.bindView calls this with the parsed imageUrl, which stays null when the
        // JSON had no imageUrl key.
        Glide.with(this)
                .load(url)
                .into(image_sort_preview);
    }

    // 名称
    public void setName(String name) {
        tv_name.setText(name);
    }
}
