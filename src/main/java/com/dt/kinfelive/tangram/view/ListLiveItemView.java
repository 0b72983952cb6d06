/*
 * Card for one live stream in a list, showing a cover image, a title, the anchor's name and a
 * popularity count. Every constructor runs init to inflate item_live_cv and find the four child
 * views, so the setters can be called in any order afterwards. The text setters write straight
 * into their views, and the cover is loaded by Glide.
 */
package com.dt.kinfelive.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;

public class ListLiveItemView extends LinearLayout {
    private ImageView image_live_preview;
    private TextView tv_Title;
    private TextView tv_username;
    private TextView tv_popularity;

    public ListLiveItemView(Context context) {
        super(context);
        init();
    }

    public ListLiveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListLiveItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ListLiveItemView(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.item_live_cv, this);

        image_live_preview = (ImageView) findViewById(R.id.livecard_image);
        tv_Title = (TextView) findViewById(R.id.livecard_Title);
        tv_username = (TextView) findViewById(R.id.livecard_username);
        tv_popularity = (TextView) findViewById(R.id.livecard_popularity);
    }


    // 设置直播封面地址
    public void setImageVideoPreviewUrl(String url) {
        Glide.with(this)
                .load(url)
                .into(image_live_preview);
    }

    // 直播标题
    public void setTitle(String title) {
        tv_Title.setText(title);
    }

    //主播名称
    public void setAnchorName(String anchorName) {
        tv_username.setText(anchorName);
    }

    //人气
    public void setPopularity(int popularity) {
        // Joining with an empty string turns the int into its decimal text, so 1523 shows as 1523
        // with no grouping or unit. Passing the int on its own would pick the resource-id overload
        // of setText instead.
        tv_popularity.setText(""+popularity);
    }

}
