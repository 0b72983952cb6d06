/*
 * Text-only row for a hotspot entry. Every constructor inflates item_home_hotspot and keeps its
 * title text view, and setName writes the given text into it.
 */
package com.dt.kinfelive.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dt.kinfelive.R;

public class HotspotItemView extends LinearLayout {

    // 标题组件
    private TextView tv_title;


    public HotspotItemView(Context context) {
        super(context);
        init();
    }

    public HotspotItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HotspotItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HotspotItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.item_home_hotspot, this);
        tv_title = (TextView) findViewById(R.id.hotspot_title);
    }

    // 名称
    public void setName(String name) {
        // A null name leaves the title empty, because TextView shows null text as an empty string.
        tv_title.setText(name);
    }
}
