/*
 * Card for one video in a list, with a cover image, a title, the anchor's name and a popularity
 * figure. Like the live card, it inflates its layout in every constructor and caches four child
 * views. Unlike that card, popularity arrives as a string and goes through
 * TCUGCVideoListAdapter.formatNum before it is shown.
 */
package com.dt.kinfelive.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.video.list.TCUGCVideoListAdapter;

public class ListVideoItemView extends LinearLayout {
    private ImageView image_video_preview;
    private TextView tv_Title;
    private TextView tv_username;
    private TextView tv_popularity;

    public ListVideoItemView(Context context) {
        super(context);
        init();
    }

    public ListVideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListVideoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ListVideoItemView(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Every constructor calls this, so the four cached views are set before any setter uses
        // them.
        inflate(getContext(), R.layout.item_video_cv, this);

        image_video_preview = (ImageView) findViewById(R.id.videocard_image);
        tv_Title = (TextView) findViewById(R.id.videocard_Title);
        tv_username = (TextView) findViewById(R.id.videocard_username);
        tv_popularity = (TextView) findViewById(R.id.videocard_popularity);
    }


    // 设置视频封面地址
    public void setImageVideoPreviewUrl(String url) {
        Glide.with(this)
                .load(url)
                .into(image_video_preview);
    }

    // 视频标题
    public void setTitle(String title) {
        tv_Title.setText(title);
    }

    //主播名称
    public void setAnchorName(String anchorName) {
        tv_username.setText(anchorName);
    }

    //人气
    public void setPopularity(String popularity) {
        // The raw string goes to formatNum with its flag set to false, and only the returned text
        // is shown.
        tv_popularity.setText(TCUGCVideoListAdapter.formatNum(popularity,false));
    }

}
