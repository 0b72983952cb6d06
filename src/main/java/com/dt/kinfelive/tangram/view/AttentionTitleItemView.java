/*
 * Header row showing an image, a name and a number text. Each constructor calls init, so the three
 * child views are found before any setter runs. The setters then only push values into these
 * views, with the image loaded by Glide.
 */
package com.dt.kinfelive.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;

public class AttentionTitleItemView extends LinearLayout {
    private ImageView image_attention;
    private TextView tv_title_name;
    private TextView tv_title_number;

    public AttentionTitleItemView(Context context) {
        super(context);
        init();
    }

    public AttentionTitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AttentionTitleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AttentionTitleItemView(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The ids must exist in item_attention_title, because a missing id leaves its field null and
     * the matching setter then throws NullPointerException.
     */
    private void init() {
        inflate(getContext(), R.layout.item_attention_title, this);

        image_attention = (ImageView) findViewById(R.id.attentiontitle_image);
        tv_title_name = (TextView) findViewById(R.id.attentiontitle_name);
        tv_title_number = (TextView) findViewById(R.id.attentiontitle_number);
    }


    // 设置图片地址
    public void setImageAttentionTitleViewUrl(String url) {
        Glide.with(this)
                .load(url)
                .into(image_attention);
    }

    // 小标题名称
    public void setAttentionTitleName(String name) {
        tv_title_name.setText(name);
    }

    //小标题数比例
    public void setAttentionTitleNumber(String number) {
        // The number arrives already formatted as a string and is shown exactly as given, with no
        // parsing or unit added.
        tv_title_number.setText(number);
    }
}
