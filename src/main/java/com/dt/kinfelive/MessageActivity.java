package com.dt.kinfelive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dt.medical.base.BaseActivity;
import com.dt.medical.community.activity.NewsListActivity;
import com.dt.medical.im.activity.RongYuanIMActivity;
import com.dt.medical.im.activity.RongYuanImFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 消息: the message centre, opened from 我的 and by the share dialogs after a link was copied for pasting into a
 * chat. 互动消息 opens the @/comment/like lists (NewsListActivity), 我的群聊 the group square with the user's own
 * groups (RongYuanIMActivity); below, RongYuanImFragment lists the square's groups and leads to the conversations
 * and to creating a group with invited fans.
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.linear_news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MessageActivity.this, NewsListActivity.class));
            }
        });
        findViewById(R.id.linear_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MessageActivity.this, RongYuanIMActivity.class));
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.im_fragment, new RongYuanImFragment()).commit();
        }
    }
}
