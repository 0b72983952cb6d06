/*
 * Card for a live room showing an avatar, a cover, the host's name, fan count, introduction,
 * category and heat. All constructors inflate item_new_live_cv and look up the seven child views.
 * The setters then fill these views, adding fixed text to the fan count and the category. Both
 * images are loaded by Glide from VolleyVO.sip joined with a relative path.
 */
package com.dt.kinfelive.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;

public class LiveItemView extends LinearLayout {
    private ImageView img;// 头像
    private ImageView imgzb;// 直播封面
    private TextView name;// 主播名称
    private TextView number;// 粉丝数
    private TextView introduce;// 简介
    private TextView type;// 直播类型
    private TextView numberrd;// 热度




    public LiveItemView(Context context) {
        super(context);
        init();
    }

    public LiveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LiveItemView(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        // Every constructor runs this before returning, so all seven fields are set before any
        // setter is called.
        inflate(getContext(), R.layout.item_new_live_cv, this);

        img = (ImageView) findViewById(R.id.img);
        imgzb = (ImageView) findViewById(R.id.imgzb);
        name = (TextView) findViewById(R.id.name);
        number = (TextView) findViewById(R.id.number);
        introduce = (TextView) findViewById(R.id.introduce);
        type = (TextView) findViewById(R.id.type);
        numberrd = (TextView) findViewById(R.id.numberrd);
    }


    // 热度
    public void setNumberrd(String text) {
        numberrd.setText(text);
    }
    // 昵称
    public void setName(String text) {
        name.setText(text);
    }
    // 粉丝数
    public void setNumber(String fans) {
        // The suffix 粉丝 is appended directly, so 120 shows as 120粉丝, and a null value shows as
        // null粉丝.
        number.setText(fans + "粉丝");
    }
    // 介绍
    public void setIntroduce(String text) {
        introduce.setText(text);
    }
    // 分类
    public void setType(String text) {
        // A space, a hash and a space are put in front of the text, so a category X shows as " #
        // X".
        type.setText(" # " + text);
    }
    // 头像
    public void setImg(String path) {
        // The circle crop makes the avatar round, and the head mipmap shows while the image loads
        // and when the load fails.
        RequestOptions options = RequestOptions.circleCropTransform();

        // The path is joined onto VolleyVO.sip, so callers pass it relative to that prefix rather
        // than as a full address.
        Glide.with(this).load(VolleyVO.sip+path)
                .apply(options)
                .placeholder(R.mipmap.head)
                .error(R.mipmap.head)
                .fallback(R.mipmap.head)
                .into(img);
    }
    // 封面
    public void setImgzb(String path) {
        // The cover corners are rounded with a radius of 10 pixels. Unlike the avatar, the cover
        // has no placeholder or error image.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(this).load(VolleyVO.sip+path).apply(options).into(imgzb);
    }

}
