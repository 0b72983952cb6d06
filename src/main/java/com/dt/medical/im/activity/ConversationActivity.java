/*
 * Sets up the conversation screen from the intent's data URI. The title comes from the URI's
 * "title" parameter. When the URI's last path segment is "group", the settings button opens
 * GroupChatActivity with the same targetId. The conversation view itself is
 * MyConversationFragment, added into R.id.conversation. A public static reference to the running
 * instance lets other code reach it.
 */
package com.dt.medical.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.medical.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * RongCloud conversation screen, opened by RongIM.startConversation through
 * rong://com.dt.kinfelive/conversation/&lt;private|group&gt;?targetId=..&amp;title=..; hosts MyConversationFragment.
 * A group conversation offers its settings (GroupChatActivity), which close this screen after leaving the group.
 */
public class ConversationActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy only when it still points to this instance, so a
     * newer conversation screen opened meanwhile keeps its reference.
     */
    public static Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.activity_conversation);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // With no data URI the title is blank and no settings button is shown.
        final Uri uri = getIntent().getData();
        ((TextView) findViewById(R.id.title)).setText(uri == null ? "" : uri.getQueryParameter("title"));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View setting = findViewById(R.id.submit);
        if (uri != null && "group".equals(uri.getLastPathSegment())) {
            setting.setVisibility(View.VISIBLE);
            setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ConversationActivity.this, GroupChatActivity.class)
                            .putExtra("targetId", uri.getQueryParameter("targetId")));
                }
            });
        }
        // After recreation the fragment manager restores the fragment itself, so adding it only on
        // a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.conversation, new MyConversationFragment()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }
}
