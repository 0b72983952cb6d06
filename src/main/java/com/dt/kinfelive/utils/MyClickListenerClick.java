/*
 * A click listener that tells single from double clicks by delaying single clicks through a
 * Handler. A first click posts a message 201 ms ahead. A second click within 200 ms cancels that
 * message and fires the double callback instead.
 */
package com.dt.kinfelive.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 1.屏蔽短时间内多次连续的重复点击事件。
 * 2.同时监听双击事件和单击事件
 */
public abstract class MyClickListenerClick implements View.OnClickListener {

    private final int MIN_CLICK_DELAY_TIME = 1000;
    private final int DOUBLE_CLICK_DELAY_TIME = 200;
    private long lastClickTime = 0;
    private final int SINGLE_CLICK_MESSAGE = 1;

    @Override
    public void onClick(View v) {
        //定义的短时间内防止多次连续点击
        long currentTime = System.currentTimeMillis();
        // Clicks from 200 to 1000 ms after the last recorded one are dropped. Clicks at 0, 150 and
        // 500 ms give one double click, and the one at 500 does nothing.
        if (currentTime - lastClickTime < DOUBLE_CLICK_DELAY_TIME) {
            //双击事件
            lastClickTime = currentTime;
            myOnDoubleClick(v);
            handler.removeMessages(SINGLE_CLICK_MESSAGE);
        } else if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;

            Message message = new Message();
            message.obj = v;
            message.what = SINGLE_CLICK_MESSAGE;
            // 201 ms is one past the double-click window, so any second click that can still count
            // as a double arrives before the message.
            handler.sendMessageDelayed(message, DOUBLE_CLICK_DELAY_TIME + 1);
        }
    }

    /**
     * Built without a Looper, it binds to the looper of the thread that creates the listener, and
     * single clicks run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            myOnSingleClick((View) msg.obj);
        }
    };

    /**
     * 双击事件重写
     */
    public abstract void myOnDoubleClick(View v);

    /**
     * 单击事件重写
     */
    public abstract void myOnSingleClick(View v);

}
