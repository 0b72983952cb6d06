/*
 * Section header with an image, a title and a "more" link, where a state text decides what the
 * link opens. setMainTitleNumber stores a code as text, and a click on the more text parses it. A
 * code of 1 opens MoreLiveActivity, 2 switches the hosting MainActivity to its video fragment, and
 * 3 opens MorInformatioActivity. The constructor's Context is kept so the view can start these
 * screens.
 */
package com.dt.kinfelive.tangram.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.MorInformatioActivity;
import com.dt.kinfelive.MoreLiveActivity;
import com.dt.kinfelive.R;

public class MainTitleItemView extends LinearLayout {
    private ImageView image_main;
    private TextView tv_title_name;
    private TextView tv_title_state;//标题状态显示   1  直播 2 视频  3 资讯
    private TextView tv_title_more;
    /**
     * Kept from the constructor to start activities, and to reach MainActivity when the view lives
     * inside it.
     */
    private Context mContext;

    public MainTitleItemView(Context context) {
        super(context);
        mContext=context;
        init();
    }

    public MainTitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init();
    }

    public MainTitleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        init();
    }

    public MainTitleItemView(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext=context;
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.item_main_title, this);

        image_main = (ImageView) findViewById(R.id.maintitle_image);
        tv_title_name = (TextView) findViewById(R.id.maintitle_name);
        // This view holds the section code set through setMainTitleNumber, and the click handler
        // reads it back.
        tv_title_state = (TextView) findViewById(R.id.maintitle_moreid);
        tv_title_more = (TextView) findViewById(R.id.maintitle_more);

        tv_title_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text must be a whole number, because empty or other text makes
                // Integer.valueOf throw NumberFormatException inside the click. Any number other
                // than 1, 2 or 3 does nothing. Comparing this Integer with an int literal unboxes
                // it, so == compares values.
                Integer state = Integer.valueOf(tv_title_state.getText().toString());
                if(state==1){//直播列表
                    Intent it=new Intent(mContext, MoreLiveActivity.class);
                    mContext.startActivity(it);
                }else if(state==2){//视频列表
                    // Only a MainActivity context can switch fragments, so with any other context
                    // a code of 2 does nothing.
                    if(mContext instanceof MainActivity){
                        ((MainActivity)mContext).toVideoFragment();
                    }
                }else if(state==3){//资讯列表
                    Intent it=new Intent(mContext, MorInformatioActivity.class);
                    mContext.startActivity(it);
                }

            }
        });
    }


    // 设置图片地址
    public void setImageMainTitleViewUrl(String url) {
        Glide.with(this)
                .load(url)
                .into(image_main);
    }

    // 小标题名称
    public void setMainTitleName(String name) {
        tv_title_name.setText(name);
    }

    //小标题状态
    public void setMainTitleNumber(String number) {
        // Takes the section code as a string, for example "2", which the more link parses later
        // when it is clicked.
        tv_title_state.setText(number);
    }
}
