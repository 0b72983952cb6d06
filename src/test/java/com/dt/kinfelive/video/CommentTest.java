/*
 * Exercises the comment sheet of a feed video against the stub server. sheet opens the feed,
 * swipes to the second page and taps its comment button. It then waits until the bottom-sheet
 * fragment exists and its laid-out view shows the stored comment. send types into whichever dialog
 * was shown last, so it must follow the tap that opened an input sheet. comments reads video 2's
 * comments from the store, which start at one.
 */
package com.dt.kinfelive.video;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.video.play.TCVodPlayerActivity;
import com.dt.kinfelive.video.videocomment.ListBottomSheetDialogFragment;
import com.dt.kinfelive.video.videocomment.bean.CommentDetailBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The comment sheet of video 2 (one comment of user 1, "洗手很重要"). */
public class CommentTest extends VideoTestBase {

    private TCVodPlayerActivity feed;

    private View sheet() {
        profile();
        feed = feed().get();
        tap(swipeTo(feed, 1).findViewById(R.id.player_comment));
        // The sheet fragment is looked up under an empty tag, and it only exists once the click's
        // work has run.
        assertTrue(waitFor(() -> feed.getSupportFragmentManager().findFragmentByTag("") != null));
        View root = ((ListBottomSheetDialogFragment) feed.getSupportFragmentManager().findFragmentByTag("")).getDialog().getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            // The view is laid out again on every poll, so rows added after the list is fetched
            // are measured and can be read.
            layout(root);
            return texts(root).contains("洗手很重要");
        }));
        return root;
    }

    /** Types text into the newest input sheet and sends it. */
    private static void send(String text) {
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et)).setText(text);
        tap(input.findViewById(R.id.dialog_comment_bt));
    }

    private static List<JsonObject> comments() {
        return StubServer.store().where("videoComments", "commentObject", "2");
    }

    @Test
    public void commentReplyAndLikeAreStored() {
        View root = sheet();
        tap(root.findViewById(R.id.write_comment));
        send("讲得清楚");
        ExpandableListView list = root.findViewById(R.id.detail_page_lv_comment);
        // shown at once at the end, then first once the list is fetched again
        assertTrue(waitFor(() -> "讲得清楚".equals(((CommentDetailBean) list.getExpandableListAdapter().getGroup(0)).getCommentContent())));
        layout(root);
        // Clicking the list item at position 1 opens the input for a reply, which send then fills.
        list.performItemClick(list.getChildAt(1), 1, 0);
        send("同意");
        // The stored comment, the new comment and the reply make three.
        assertTrue(waitFor(() -> comments().size() == 3));
        JsonObject reply = comments().get(2);
        assertEquals("3", reply.get("lastId").getAsString());
        tap(list.getChildAt(0).findViewById(R.id.comment_item_like));
        // The like is checked only after the fragment's onDestroy has run, called here directly.
        // The expected two likes of user 1 include one already in the store.
        feed.getSupportFragmentManager().findFragmentByTag("").onDestroy();
        assertTrue(waitFor(() -> StubServer.store().where("videoCommentLikes", "userId", "1").size() == 2));
    }

    @Test
    public void emptyCommentIsRefusedAndLoggedOutIsAskedToLogIn() {
        View root = sheet();
        tap(root.findViewById(R.id.write_comment));
        // Text made only of spaces counts as empty.
        send("  ");
        assertEquals("评论内容不能为空", toast());
        // Clearing the application's user data makes the screen treat the viewer as logged out.
        TCApplication.mDate = null;
        root.findViewById(R.id.write_comment).performClick();
        assertTrue(dialogTexts().contains("您还没有登录无法进行评论"));
        // Neither refused attempt adds a comment.
        assertEquals(1, comments().size());
    }
}
