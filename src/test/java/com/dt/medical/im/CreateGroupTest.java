/*
 * Walks the group creation path. Fans are chosen on the invite screen, whose intent carries their
 * ids to the create screen, where a label, brief, picture and name are filled in before the group
 * is stored and its conversation opened. A third user and a follow of user 1 are inserted first,
 * so that two fans can be picked. The checked outputs are the stub store's "groups" and
 * "groupMembers" rows and the IM client's conversation list.
 */
package com.dt.medical.im;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dt.kinfelive.MessageActivity;
import com.dt.kinfelive.R;
import com.dt.medical.im.activity.CreateGroupActivity;
import com.dt.medical.im.activity.InviteFriendsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite at least two fans, then create the group (label, brief, picture, name) and land in its conversation. */
public class CreateGroupTest extends ImTestBase {

    @Test
    public void inviteFansThenCreateGroup() throws Exception {
        // User 3 follows user 1, so 张药师 appears beside 王护士 in the fan list.
        JsonObject third = new JsonObject();
        third.addProperty("uid", "3");
        third.addProperty("userName", "张药师");
        StubServer.store().insert("users", "uid", third);
        JsonObject follow = new JsonObject();
        follow.addProperty("userId", "3");
        follow.addProperty("followUserId", "1");
        StubServer.store().insert("follows", "id", follow);

        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        tap(centre.findViewById(R.id.add));
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class, started(centre)).setup().get();
        ViewGroup fans = invite.findViewById(R.id.recycler_list);
        assertTrue(waitFor(() -> row(invite, fans, "张药师") != null && row(invite, fans, "王护士") != null));
        // With only one fan chosen, submitting is refused with a toast and no screen starts.
        tap(row(invite, fans, "王护士"));
        tap(invite.findViewById(R.id.submit));
        // The main looper is idled so the toast posted by the click exists before its text is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("至少选择两个用户！", ShadowToast.getTextOfLatestToast());
        assertNull(started(invite));

        tap(row(invite, fans, "张药师"));
        tap(invite.findViewById(R.id.submit));
        Intent intent = started(invite);
        assertEquals(CreateGroupActivity.class.getName(), intent.getComponent().getClassName());
        // Chosen ids are joined with a comma after each one, giving "2,3," for users 2 and 3, and
        // the invite screen closes.
        assertEquals("2,3,", intent.getStringExtra("joinSta"));
        assertTrue(invite.isFinishing());

        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> withText(layout(create), "中医养生") != null));
        // The label is tapped by its text after layout; its name is later stored as the group
        // label with a trailing comma.
        tap(withText(layout(create), "中医养生"));
        ((EditText) create.findViewById(R.id.group_brief)).setText("一起学习四季养生");

        pickPicture(create, create.findViewById(R.id.image));
        settle();

        // no name yet: nothing is sent
        tap(create.findViewById(R.id.submit));
        settle();
        // The store still holds just two groups, so the nameless submit created no group row.
        assertEquals(2, StubServer.store().all("groups").size());

        ((EditText) create.findViewById(R.id.group_name)).setText("养生学习群");
        tap(create.findViewById(R.id.submit));
        assertTrue(waitFor(create::isFinishing));
        JsonObject group = StubServer.store().first("groups", "rongyunGroupName", "养生学习群");
        assertEquals("中医养生,", str(group, "rongyunGroupLabel"));
        assertTrue(str(group, "rongyunGroupImg").startsWith("/files/"));
        // Three member rows exist for the new group id, one more than the two ids passed in
        // joinSta.
        assertEquals(3, StubServer.store().where("groupMembers", "rongyunGroupId", str(group, "rongyunGroupId")).size());
        assertEquals("rong://com.dt.kinfelive/conversation/group?targetId=" + str(group, "rongyunGroupId") + "&title="
                + Uri.encode("养生学习群"), started(create).getDataString());
        // The first message of the first conversation must be the greeting sent on creation.
        assertEquals("让我们一起来聊天吧！", ((TextMessage) RongIMClient.getInstance().getConversationList().get(0)
                .getMessages().get(0).getContent()).getContent());
    }
}
