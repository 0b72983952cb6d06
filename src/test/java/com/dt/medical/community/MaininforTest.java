/*
 * Opens user 2's profile through the uid extra and takes its follow button through one follow and
 * one unfollow. Each step is checked both in the views and in the stub server's follows
 * collection. Before any tap, the counts line must show one follow and no fans.
 */
package com.dt.medical.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dt.kinfelive.MaininforActivity;
import com.dt.kinfelive.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Another user's profile (opened as the feed's avatar opens it), follow and unfollow. */
public class MaininforTest extends CommunityTestBase {

    @Test
    public void followAndUnfollowAnotherUser() {
        Activity activity = Robolectric.buildActivity(MaininforActivity.class, new Intent().putExtra("uid", "2")).setup().get();
        TextView name = activity.findViewById(R.id.username);
        TextView button = activity.findViewById(R.id.friend_button);
        assertTrue(waitFor(() -> "王护士".equals(name.getText().toString())));
        assertEquals("+ 关 注", button.getText().toString());
        String counts = texts(activity.getWindow().getDecorView()); // the follows and the fans, each with its word
        assertTrue(counts, counts.contains("1|关注|0|粉丝|"));

        // Following stores a record from userId 1 to followUserId 2, and the button's label
        // changes to the followed form.
        tap(button);
        assertTrue(waitFor(() -> has("follows", "userId", "1", "followUserId", "2")));
        assertEquals("已关注", button.getText().toString());
        // the IM friendship follows the follow (an earlier test may have made it already)
        assertTrue(waitFor(() -> "添加好友成功".equals(ShadowToast.getTextOfLatestToast())
                || "对方已是您的好友".equals(ShadowToast.getTextOfLatestToast())));

        // A second tap only opens a confirmation dialog. The record is removed only after the
        // confirm button is clicked, and the profile stays open afterwards.
        tap(button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定要取消关注吗？"));
        clickText(dialog.getWindow().getDecorView(), "确定");
        assertTrue(waitFor(() -> !has("follows", "userId", "1", "followUserId", "2")));
        assertEquals("+ 关 注", button.getText().toString());
        assertFalse(activity.isFinishing());
    }
}
