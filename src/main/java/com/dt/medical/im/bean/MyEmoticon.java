/*
 * Implements the io.rong emoticon tab interface with inert callbacks: both obtain methods return
 * null and tab selection is ignored, whatever Context or index is passed.
 */
package com.dt.medical.im.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.rong.imkit.emoticon.IEmoticonTab;

public class MyEmoticon implements IEmoticonTab {

    public MyEmoticon() {
        super();
    }


    @Override
    public View obtainTabPager(Context context) {
        return null;
    }

    @Override
    public Drawable obtainTabDrawable(Context context) {
        return null;
    }

    @Override
    public void onTableSelected(int i) {

    }
}
