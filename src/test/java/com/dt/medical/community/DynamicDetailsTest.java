/*
 * Drives a post's detail screen under Robolectric against records in the stub server's store.
 * openFromFeed builds the square, waits for the recommended feed to list the post, taps it and
 * builds the detail activity from the intent that tap started. Both tests then find comment rows
 * with row() and check what each send wrote to the dynamicComments collection. The first test
 * seeds a follow so the mention picker has someone to list, and the second seeds replies before it
 * opens a comment's thread popup.
 */
package com.dt.medical.community;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dt.kinfelive.R;
import com.dt.medical.community.activity.DynamicDetailsActivity;
import com.dt.medical.community.activity.FriendsDynamicListActivity;
import com.dt.medical.community.activity.SquareActivity;
import com.dt.medical.community.fragment.RecommendFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post opened from the feed; comments, replies, comment likes and an @-mention of a followed user. */
public class DynamicDetailsTest extends CommunityTestBase {

    /**
     * Walks the children of the square's first fragment and keeps the last RecommendFragment it
     * meets. If there is none, feed stays null and row() below fails on it. The detail activity is
     * built from the very intent the tap started, so its extras arrive unchanged.
     */
    private Activity openFromFeed() {
        FragmentActivity square = Robolectric.buildActivity(SquareActivity.class).setup().get();
        ViewGroup feed = null;
        for (Fragment f : square.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof RecommendFragment) {
                feed = f.getView().findViewById(R.id.recyclerView);
            }
        }
        // Copied into a final local so the waitFor lambda can capture it, since feed is reassigned
        // inside the loop.
        final ViewGroup recommended = feed;
        assertTrue(waitFor(() -> row(recommended, "养肝") != null));
        tap(row(recommended, "养肝"));
        Intent intent = shadowOf(square).getNextStartedActivity();
        assertEquals(DynamicDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DynamicDetailsActivity.class, intent).setup().get();
    }

    /**
     * Takes the final entry of the list as the comment just sent. It throws an index error when
     * the collection is empty.
     */
    private static JsonObject lastComment() {
        List<JsonObject> all = stored("dynamicComments");
        return all.get(all.size() - 1);
    }

    @Test
    public void commentReplyLikeAndMention() {
        // Seeds a follow from user 1 to user 2 before the screen opens, so the @ picker later
        // lists user 2.
        stored("follows").add(JsonParser.parseString("{\"userId\":\"1\",\"followUserId\":\"2\"}").getAsJsonObject());
        Activity activity = openFromFeed();
        ViewGroup comments = activity.findViewById(R.id.comment_recycler);
        assertTrue(waitFor(() -> row(comments, "学到了") != null));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("春天多喝温水"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("全部评论（2）"));
        assertTrue(texts(row(comments, "学到了")).contains("不客气，坚持就好。"));

        EditText box = activity.findViewById(R.id.add_comment_out);
        // Counted before the empty send so the test can show that a send refused by the toast
        // wrote nothing.
        int count = stored("dynamicComments").size();
        tap(activity.findViewById(R.id.send_news_out));
        assertTrue(waitFor(() -> "评论内容不能为空！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(count, stored("dynamicComments").size());

        box.setText("按时作息也很重要");
        tap(activity.findViewById(R.id.send_news_out));
        // A send made without choosing a row is top-level: it is stored with parentId 0 and the
        // header count rises from 2 to 3.
        assertTrue(waitFor(() -> row(comments, "按时作息") != null));
        assertEquals("0", str(lastComment(), "parentId"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("全部评论（3）"));

        // Tapping a comment row makes the next send a reply to it, so the stored parentId becomes
        // that comment's id, 1.
        tap(row(comments, "学到了"));
        box.setText("谢谢支持");
        tap(activity.findViewById(R.id.send_news_out));
        assertTrue(waitFor(() -> texts(row(comments, "学到了")).contains("谢谢支持")));
        assertEquals("1", str(lastComment(), "parentId"));

        // The heart in the row stores a praise keyed by the liker (userId 1) and by the comment
        // (operationId 1).
        tap(row(comments, "学到了").findViewById(R.id.heart_out));
        assertTrue(waitFor(() -> has("commentPraises", "userId", "1", "operationId", "1")));

        // Typing @ on its own starts the friend picker for a result. The picker's result code and
        // intent are then handed back by hand with receiveResult.
        box.setText("@");
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FriendsDynamicListActivity.class.getName(), pick.getComponent().getClassName());
        Activity friends = Robolectric.buildActivity(FriendsDynamicListActivity.class, pick).setup().get();
        ViewGroup list = friends.findViewById(R.id.super_recycler);
        assertTrue(waitFor(() -> row(list, "王护士") != null));
        tap(row(list, "王护士"));
        assertTrue(friends.isFinishing());
        shadowOf(activity).receiveResult(pick, shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());
        // The chosen name is inserted after the @ with two trailing spaces. The text appended
        // after it is sent with aiterState 1 and with nikeId set to the mentioned user's id, 2.
        assertEquals("@王护士  ", box.getText().toString());
        box.append("一起来看看");
        tap(activity.findViewById(R.id.send_news_out));
        assertTrue(waitFor(() -> row(comments, "一起来看看") != null));
        assertEquals("1", str(lastComment(), "aiterState"));
        assertEquals("2", str(lastComment(), "nikeId"));
    }

    @Test
    public void twoRepliesSentInAnOpenedThreadBothAnswerItsComment() {
        // Seeds three replies under comment 1, with ids 11 to 13, so the thread popup holds
        // several replies when it opens.
        for (int i = 0; i < 3; i++) {
            stored("dynamicComments").add(JsonParser.parseString("{\"commentId\":\"" + (11 + i) + "\",\"commentObject\":\"1\",\"commentUserId\":\"1\","
                    + "\"commentContent\":\"补充" + i + "\",\"parentId\":\"1\",\"replyUserName\":\"\",\"aiterState\":\"-1\",\"nikeId\":\"-1\","
                    + "\"createTimes\":\"2024-03-05 11:00:00\"}").getAsJsonObject());
        }
        Activity activity = openFromFeed();
        ViewGroup comments = activity.findViewById(R.id.comment_recycler);
        assertTrue(waitFor(() -> row(comments, "学到了") != null));
        // The row's lower control opens the thread as a popup window, so the popup is read from
        // the application's latest popup rather than from the activity.
        tap(row(comments, "学到了").findViewById(R.id.lower));
        View thread = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText box = thread.findViewById(R.id.add_comment_in);
        box.setText("第一条回复");
        tap(thread.findViewById(R.id.send_news_in));
        // The box clearing marks the end of the first send. The second send must also carry
        // parentId 1, which shows the thread still answers its comment after a send.
        assertTrue(waitFor(() -> box.getText().length() == 0));
        assertEquals("1", str(lastComment(), "parentId"));
        box.setText("第二条回复");
        tap(thread.findViewById(R.id.send_news_in));
        assertTrue(waitFor(() -> "第二条回复".equals(str(lastComment(), "commentContent"))));
        assertEquals("1", str(lastComment(), "parentId"));
    }
}
