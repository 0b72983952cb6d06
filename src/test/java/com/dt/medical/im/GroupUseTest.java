/*
 * Exercises a group's settings screen, reached through ImTestBase.settings, against the stub
 * server's records and the Rong IM client's conversation list. membersNicknamePinAndRecords drives
 * one GroupChatActivity through the member list, the group nickname, pinning and clearing records
 * in that order, so each step sees the store and conversation state the earlier steps left. The
 * two leaving tests take the same taps and differ in the group: group 1, where user 1 is listed as
 * 群主, keeps its 2 member rows, while group 2, given a member row for user 1 first, loses that row
 * and its conversation.
 */
package com.dt.medical.im;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.medical.im.activity.ChatRecordListActivity;
import com.dt.medical.im.activity.ConversationActivity;
import com.dt.medical.im.activity.GroupChatActivity;
import com.dt.medical.im.activity.GroupChatUserNameActivity;
import com.dt.medical.im.activity.GroupMemberListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A member uses a group from its conversation's settings: members, group nickname, pin, chat records, leaving. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device, so a cut name shows
public class GroupUseTest extends ImTestBase {

    /** Each row's name laid out whole on its one line, not cut to its first character. */
    private static void namesWhole(ViewGroup list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            assertEquals(name.getText().length(), name.getLayout().getLineEnd(0) - name.getLayout().getEllipsisCount(0));
        }
    }

    @Test
    public void membersNicknamePinAndRecords() {
        GroupChatActivity info = settings("1", "中医养生交流群");
        // The group's description shows only after the server's answer is drawn, so the member
        // names read on the next line are already present.
        assertTrue(waitFor(() -> texts(layout(info)).contains("四季养生、食疗与经络保健的交流")));
        String shown = texts(layout(info));
        assertTrue(shown.contains("李医生") && shown.contains("小王"));
        namesWhole(info.findViewById(R.id.super_recycler));
        assertTrue(shown.contains("删除并退出"));

        tap(info.findViewById(R.id.size));
        // Tapping only records the started intent, so the member list is built by hand from the
        // intent that started() returns.
        GroupMemberListActivity members = Robolectric.buildActivity(GroupMemberListActivity.class, started(info)).setup().get();
        ViewGroup list = members.findViewById(R.id.super_recycler);
        // The owner's row carries the （群主） suffix and the other members do not.
        assertTrue(waitFor(() -> row(members, list, "李医生（群主）") != null && row(members, list, "王护士") != null));
        namesWhole(list);

        tap(info.findViewById(R.id.relative5));
        GroupChatUserNameActivity nick = Robolectric.buildActivity(GroupChatUserNameActivity.class, started(info)).setup().get();
        ((EditText) nick.findViewById(R.id.et_name)).setText("李大夫");
        tap(nick.findViewById(R.id.stubmit));
        // The nickname screen finishes only after its submit went through, so the store row read
        // next already holds the new name.
        assertTrue(waitFor(nick::isFinishing));
        JsonObject me = StubServer.store().where("groupMembers",
                m -> "1".equals(str(m, "rongyunGroupId")) && "1".equals(str(m, "rongyunGroupUserId"))).get(0);
        assertEquals("李大夫", str(me, "rongyunGroupUserNickname"));

        // login() empties the conversation list, so a message is sent first to give the group a
        // conversation for the pin check's get(0).
        RongIM.getInstance().sendMessage(Message.obtain("1", Conversation.ConversationType.GROUP, TextMessage.obtain("大家早")), null, null, null);
        View pin = info.findViewById(R.id.switch2);
        pin.setPressed(true);
        tap(pin);
        assertTrue(RongIMClient.getInstance().getConversationList().get(0).isTop());

        tap(info.findViewById(R.id.relative4));
        assertEquals(ChatRecordListActivity.class.getName(), started(info).getComponent().getClassName());
        // Clearing asks for confirmation first; the conversation stays in the list, but its
        // messages, including the one sent above, are gone.
        tap(info.findViewById(R.id.delete_text));
        confirm();
        assertTrue(RongIMClient.getInstance().getConversationList().get(0).getMessages().isEmpty());
    }

    @Test
    public void memberLeavesGroupAndItsConversationCloses() {
        JsonObject member = new JsonObject();
        member.addProperty("rongyunGroupId", "2");
        member.addProperty("rongyunGroupUserId", "1");
        StubServer.store().insert("groupMembers", "rongyunGroupPrimaryid", member);
        GroupChatActivity info = settings("2", "护理知识分享群");
        assertTrue(waitFor(() -> texts(layout(info)).contains("删除并退出")));
        tap(info.findViewById(R.id.stubmit));
        confirm();
        assertTrue(waitFor(info::isFinishing));
        // Leaving also finishes the chat that settings() opened, reached through
        // ConversationActivity's static mActivity.
        assertTrue(ConversationActivity.mActivity.isFinishing());
        assertTrue(StubServer.store().where("groupMembers",
                m -> "2".equals(str(m, "rongyunGroupId")) && "1".equals(str(m, "rongyunGroupUserId"))).isEmpty());
        assertTrue(RongIMClient.getInstance().getConversationList().isEmpty());
    }

    @Test
    public void founderCannotLeave() {
        GroupChatActivity info = settings("1", "中医养生交流群");
        assertTrue(waitFor(() -> texts(layout(info)).contains("删除并退出")));
        tap(info.findViewById(R.id.stubmit));
        confirm();
        // A refusal shows nothing to wait for, so the test runs the looper for a fixed time before
        // checking that nothing changed.
        settle();
        assertFalse(info.isFinishing());
        assertEquals(2, StubServer.store().where("groupMembers", "rongyunGroupId", "1").size());
    }
}
