/*
 * Opens the fans and follows screen with the counts passed in the intent. It checks following a
 * fan back, then unfollowing from the follows list, against the follows rows in the stub server's
 * store. The label on each row shows the relation, and tapping it both changes the stored follow
 * and relabels the row. The "guan" extra passed by open picks which list is shown.
 */
package com.dt.medical.community;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.medical.personal.AttentionFansActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My fans and my follows (as the 我的 tab's counts open them); following back and unfollowing. */
public class AttentionFansTest extends CommunityTestBase {

    private static Activity open(String guan) {
        // The fans count of 1 appears in the fans tab title, and the follows count is 0.
        Intent intent = new Intent().putExtra("guan", guan).putExtra("guannum", 0).putExtra("fennum", 1);
        return Robolectric.buildActivity(AttentionFansActivity.class, intent).setup().get();
    }

    @Test
    public void followBackAFanThenUnfollow() {
        Activity fans = open("粉丝");
        ViewGroup list = fans.findViewById(R.id.myfancsrec);
        assertTrue(waitFor(() -> row(list, "王护士") != null));
        TextView label = row(list, "王护士").findViewById(R.id.hgzt);
        assertEquals("回关", label.getText().toString());
        assertTrue(texts(fans.findViewById(R.id.af_tablayout)).contains("我的粉丝 1"));
        // The same user also appears among the recommendations, with a plain follow label.
        ViewGroup recommended = fans.findViewById(R.id.myfancsrecomrec);
        assertTrue(waitFor(() -> row(recommended, "王护士") != null));
        assertEquals("关注", ((TextView) row(recommended, "王护士").findViewById(R.id.hgzt)).getText().toString());

        tap(label);
        assertTrue(waitFor(() -> has("follows", "userId", "1", "followUserId", "2")));
        // Following back makes the two users follow each other, so the same row's label changes.
        assertEquals("互相关注", label.getText().toString());

        Activity follows = open("关注");
        ViewGroup followed = follows.findViewById(R.id.myattentrec);
        assertTrue(waitFor(() -> row(followed, "王护士") != null));
        View button = row(followed, "王护士").findViewById(R.id.hgzt);
        assertEquals("互相关注", ((TextView) button).getText().toString());
        // Unfollowing needs the dialog's confirmation before the row leaves the store and the
        // label reverts.
        tap(button);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("确定要取消关注吗？"));
        clickText(dialog, "确定");
        assertTrue(waitFor(() -> !has("follows", "userId", "1", "followUserId", "2")));
        assertEquals("关注", ((TextView) button).getText().toString());
    }
}
