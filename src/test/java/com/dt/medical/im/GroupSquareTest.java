/*
 * Follows a user through the group square. The message centre opens the square, whose 广场 list
 * offers 加入 for groups user 1 is not in and 进入 for groups it is in. Joining goes through the
 * group's information screen, adds a member row in the stub store and sends a greeting. A fresh
 * square then lists the group under its 我的 tab, where 进入 opens the group conversation. Two more
 * tests cover the application screen: one submits a message, the other is refused for an existing
 * member.
 */
package com.dt.medical.im;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dt.kinfelive.MessageActivity;
import com.dt.kinfelive.R;
import com.dt.medical.im.activity.AddVerificationActivity;
import com.dt.medical.im.activity.GroupChatActivity;
import com.dt.medical.im.activity.RongYuanIMActivity;
import com.dt.medical.im.fragment.MySquareListFragment;
import com.dt.medical.im.fragment.SquareListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group square (广场/我的) and joining a group from its information screen; applying with a message. */
public class GroupSquareTest extends ImTestBase {

    /**
     * Returns the first fragment of the given type held by the activity's fragment manager, or
     * null when there is none.
     */
    private static <T extends Fragment> T fragment(RongYuanIMActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void joinGroupFromSquare() {
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        tap(centre.findViewById(R.id.linear_group));
        RongYuanIMActivity square = Robolectric.buildActivity(RongYuanIMActivity.class, started(centre)).setup().get();
        final ViewGroup list = fragment(square, SquareListFragment.class).getView().findViewById(R.id.super_recycler);
        assertTrue(waitFor(() -> row(square, list, "护理知识分享群") != null));
        // Group 1, which user 1 already belongs to, offers 进入, while group 2 offers 加入.
        assertTrue(texts(row(square, list, "中医养生交流群")).contains("进入"));
        View join = withText(row(square, list, "护理知识分享群"), "加入");
        tap(join);

        Intent intent = started(square);
        assertEquals(GroupChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("targetId"));
        GroupChatActivity info = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> texts(layout(info)).contains("居家护理与康复经验分享")));
        // A non-member's information screen has no leave entry, only the join button.
        assertNull(withText(layout(info), "删除并退出"));
        tap(withText(layout(info), "加入群聊"));

        assertTrue(waitFor(() -> StubServer.store().where("groupMembers",
                m -> "2".equals(str(m, "rongyunGroupId")) && "1".equals(str(m, "rongyunGroupUserId"))).size() == 1));
        assertTrue(waitFor(info::isFinishing));
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        List<io.rong.imlib.model.Message> greeting = RongIMClient.getInstance().getConversationList().get(0).getMessages();
        // The greeting is the first message of the first conversation and belongs to group 2.
        assertEquals(Conversation.ConversationType.GROUP, greeting.get(0).getConversationType());
        assertEquals("2", greeting.get(0).getTargetId());

        // A new square is built so its lists load after the join.
        RongYuanIMActivity again = Robolectric.buildActivity(RongYuanIMActivity.class).setup().get();
        final ViewGroup mine = fragment(again, MySquareListFragment.class).getView().findViewById(R.id.super_recycler2);
        assertTrue(waitFor(() -> row(again, mine, "护理知识分享群") != null));
        tap((View) withText(layout(again), "我的").getParent());
        ViewPager pager = again.findViewById(R.id.vp);
        // Tapping the tab sets the pager's current item to 1 at once, while its scroll still has
        // to run before the page's rows can be tapped.
        assertEquals(1, pager.getCurrentItem());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll(); // what each drawn frame does: the pager reaches the page, then settles on it
        pager.computeScroll();
        tap(withText(row(again, mine, "护理知识分享群"), "进入"));
        Intent conversation = started(again);
        // The title query parameter is the URL-encoded group name.
        assertEquals("rong://com.dt.kinfelive/conversation/group?targetId=2&title=%E6%8A%A4%E7%90%86%E7%9F%A5%E8%AF%86%E5%88%86%E4%BA%AB%E7%BE%A4",
                conversation.getDataString());
    }

    @Test
    public void applyWithVerificationMessage() {
        // The group id travels under the extra key "groudId".
        AddVerificationActivity apply = Robolectric.buildActivity(AddVerificationActivity.class,
                new Intent().putExtra("groudId", "2")).setup().get();
        ((EditText) apply.findViewById(R.id.et_text)).setText("我是李医生，想加入交流");
        tap(apply.findViewById(R.id.submit));
        assertTrue(waitFor(apply::isFinishing));
        // The typed message is stored on the application row for group 2.
        assertEquals("我是李医生，想加入交流", str(StubServer.store().first("groupApplications", "verificationGroupId", "2"), "verificationText"));
    }

    @Test
    public void memberCannotApplyAgain() {
        AddVerificationActivity apply = Robolectric.buildActivity(AddVerificationActivity.class,
                new Intent().putExtra("groudId", "1")).setup().get();
        // Submitting for group 1, which user 1 already belongs to, must leave the screen open and
        // store no application.
        tap(apply.findViewById(R.id.submit));
        settle();
        assertFalse(apply.isFinishing());
        assertTrue(StubServer.store().all("groupApplications").isEmpty());
    }
}
