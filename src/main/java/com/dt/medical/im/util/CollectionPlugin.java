/*
 * A chat-extension plugin for the RongCloud IM kit that shows an icon and a title and, when
 * tapped, opens PunchClockActivity for the current conversation. It passes the conversation's
 * target id and a numeric conversation kind to that activity. The constructor starts a dedicated
 * HandlerThread whose Handler takes background work. onActivityResult posts a MyRunnable to that
 * thread for content URIs returned to the plugin.
 */
package com.dt.medical.im.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.fragment.app.Fragment;

import com.dt.kinfelive.R;
import com.dt.medical.im.activity.PunchClockActivity;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class CollectionPlugin implements IPluginModule {

    private Context mContext;

    HandlerThread mWorkThread;
    Handler mUploadHandler;
    private int REQUEST_CONTACT = 20;
    /**
     * Conversation kind sent as the "type" extra: 1 for group and 2 for private. It is reassigned
     * only in those two cases, so any other conversation type reuses the value from the previous
     * click, which is 0 before the first group or private click.
     */
    private int type = 0;

    public CollectionPlugin(RongContext context) {
        mContext = context;
        // start() must come before getLooper(), because on a thread that has not started
        // getLooper() returns null and the Handler could not be built.
        mWorkThread = new HandlerThread("RongDemo");
        mWorkThread.start();
        mUploadHandler = new Handler(mWorkThread.getLooper());
    }

    @Override
    public Drawable obtainDrawable(Context context) {

        return context.getResources().getDrawable(R.drawable.punch_the_clock);   // 设置显示的图标
    }

    @Override
    public String obtainTitle(Context context) {

        return "打卡";  // 设置显示的 title
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // 点击后要做的操作
        switch (extension.getConversationType()) {
            case GROUP:
                type = 1;
                break;
            case PRIVATE:
                type = 2;
                break;
        }
        Intent intent = new Intent(currentFragment.getActivity(), PunchClockActivity.class);
        intent.putExtra("targetId",extension.getTargetId());
        intent.putExtra("type",type);
        currentFragment.getActivity().startActivity(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Results other than RESULT_OK, such as a cancelled pick, are ignored. requestCode
                // is not checked, so every OK result delivered to the plugin is handled the same
                // way.
                if (resultCode != Activity.RESULT_OK)
                    return;

                if (data.getData() != null && "content".equals(data.getData().getScheme())) {
                    mUploadHandler.post(new MyRunnable(data.getData()));
                }

    }

    class MyRunnable implements Runnable {

        Uri mUri;

        public MyRunnable(Uri uri) {
            mUri = uri;
        }

        @Override
        public void run() {
        }
    }

}
