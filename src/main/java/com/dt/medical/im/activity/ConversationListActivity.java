/*
 * Shows the conversation list screen: a back button and CustomConversationListFragment added into
 * R.id.conversation_list.
 */
package com.dt.medical.im.activity;

import android.os.Bundle;
import android.view.View;

import com.dt.kinfelive.R;
import com.dt.medical.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * The user's RongCloud conversations (CustomConversationListFragment); a row opens its conversation.
 */
public class ConversationListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_list);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Adds the fragment only on a fresh start. After recreation the restored fragment is
        // already there, and adding again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.conversation_list, new CustomConversationListFragment()).commit();
        }
    }
}
