/*
 * Card for one information article, showing an image, a title and a body text. Each constructor
 * inflates item_medicalinformation_cv and caches the three child views. After that, setMiimgurl
 * loads the image through Glide, and the two text setters write straight into their views.
 */
package com.dt.kinfelive.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;

public class MedicalInformationItemView extends LinearLayout {
    private ImageView mi_img_view;
    private TextView mi_content;
    private TextView mi_Title;


    public MedicalInformationItemView(Context context) {
        super(context);
        init();
    }

    public MedicalInformationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MedicalInformationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MedicalInformationItemView(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Every constructor calls this, so the cached views are set before any setter runs. The
        // ids must belong to this layout, or the fields stay null.
        inflate(getContext(), R.layout.item_medicalinformation_cv, this);

        mi_img_view = (ImageView) findViewById(R.id.mi_img_view);
        mi_content = (TextView) findViewById(R.id.mi_content);
        mi_Title = (TextView) findViewById(R.id.mi_Title);
    }


    // 设置图片地址
    public void setMiimgurl(String url) {
        // Glide loads the URL asynchronously, so the image may appear after this method returns. A
        // new call replaces the previous request on this view.
        Glide.with(this)
                .load(url)
                .into(mi_img_view);
    }


    //资讯内容
    public void setMicontent(String content) {
        mi_content.setText(content);
    }

    //资讯标题
    public void setMiTitle(String title) {
        mi_Title.setText(title);
    }

}
