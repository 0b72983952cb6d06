/*
 * Opens a private conversation for the targetId from the intent. It builds the conversation URI
 * itself and hands it to MyConversationFragment. The title first shows the id. When
 * AppRongYunController/getUserMessage answers, the title switches to the user's name, and the same
 * answer refreshes RongIM's cached name and portrait for that id.
 */
package com.dt.medical.im.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.im.bean.ConversationUserInfo;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * The private conversation with the user in "targetId", opened from a list rather than by RongIM's conversation
 * URI; "type.black" 1001 (from the block list) marks the user as blocked in the title.
 */
public class RongYunSystemActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        final String targetId = getIntent().getStringExtra("targetId");
        // Any other value, or no extra at all, leaves the title unmarked.
        final boolean black = getIntent().getIntExtra("type.black", 0) == 1001;
        final TextView title = findViewById(R.id.title);
        title.setText(black ? targetId + "（黑名单）" : targetId);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        NetUtils.Load().setUrl("AppRongYunController/getUserMessage")
                .setNetData("userId", targetId)
                .setCallBack(new NetDataBack<ConversationUserInfo>() {
                    @Override
                    public void success(ConversationUserInfo info) {
                        // Refreshing the cache lets RongIM show this name and portrait for the id
                        // in place of whatever it held before.
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(targetId, info.getUserName(), Uri.parse(info.getImgThum())));
                        title.setText(black ? info.getUserName() + "（黑名单）" : info.getUserName());
                    }
                }).LoadNetData(this);
        // Adds the fragment only on a fresh start, so a recreated screen keeps its restored
        // fragment rather than adding a second.
        if (savedInstanceState == null) {
            MyConversationFragment fragment = new MyConversationFragment();
            fragment.setUri(Uri.parse("rong://" + getPackageName()).buildUpon().appendPath("conversation")
                    .appendPath("private").appendQueryParameter("targetId", targetId).build());
            getSupportFragmentManager().beginTransaction().add(R.id.conversation, fragment).commit();
        }
    }
}
