/*
 * Runs the founder's management screens against group 1 and checks each change in the stub store's
 * "groups" row. These are the name screen, the information editor, the introduction screen under
 * group management and the notice screen. All of them start from the same information screen, so
 * later checks see earlier edits, and the notice ends up as a text message in the IM client. The
 * second test makes user 1 a plain member of group 2 and checks that the management entries are
 * hidden.
 */
package com.dt.medical.im;

import android.view.View;
import android.widget.EditText;

import com.dt.kinfelive.R;
import com.dt.medical.im.activity.GroupChatActivity;
import com.dt.medical.im.activity.GroupChatNameActivity;
import com.dt.medical.im.activity.GroupDataActivity;
import com.dt.medical.im.activity.GroupManagementActivity;
import com.dt.medical.im.activity.GroupModifyInformationActivity;
import com.dt.medical.im.activity.GroupNoticeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The founder renames the group, edits its picture and introduction, and sends a notice to all members. */
public class GroupManageTest extends ImTestBase {

    /**
     * Looks the stored row up again on every call, so each assertion reads the values stored by
     * then.
     */
    private static JsonObject group(String id) {
        return StubServer.store().first("groups", "rongyunGroupId", id);
    }

    @Test
    public void founderManagesGroup() throws Exception {
        GroupChatActivity info = settings("1", "中医养生交流群");
        // Group 1's information screen must show the notice and management entries to its founder.
        assertTrue(waitFor(() -> texts(layout(info)).contains("群公告")));
        assertTrue(texts(layout(info)).contains("群管理"));

        tap(info.findViewById(R.id.relative));
        GroupChatNameActivity rename = Robolectric.buildActivity(GroupChatNameActivity.class, started(info)).setup().get();
        tap(rename.findViewById(R.id.stubmit));
        settle();
        // Submitting an empty name leaves the rename screen open.
        assertFalse(rename.isFinishing());
        ((EditText) rename.findViewById(R.id.et_name)).setText("中医养生群");
        tap(rename.findViewById(R.id.stubmit));
        assertTrue(waitFor(rename::isFinishing));
        assertEquals("中医养生群", str(group("1"), "rongyunGroupName"));

        tap(info.findViewById(R.id.bianji));
        GroupModifyInformationActivity modify = Robolectric.buildActivity(GroupModifyInformationActivity.class, started(info)).setup().get();
        pickPicture(modify, modify.findViewById(R.id.image));
        ((EditText) modify.findViewById(R.id.group_name)).setText("养生大家谈");
        ((EditText) modify.findViewById(R.id.group_brief)).setText("每天一个养生小知识");
        tap(modify.findViewById(R.id.submit));
        assertTrue(waitFor(modify::isFinishing));
        assertEquals("养生大家谈", str(group("1"), "rongyunGroupName"));
        assertEquals("每天一个养生小知识", str(group("1"), "rongyunGroupText"));
        // The uploaded picture is stored as a path under /files/.
        assertTrue(str(group("1"), "rongyunGroupImg").startsWith("/files/"));

        tap(info.findViewById(R.id.relative3));
        GroupManagementActivity manage = Robolectric.buildActivity(GroupManagementActivity.class, started(info)).setup().get();
        tap(manage.findViewById(R.id.relative));
        GroupDataActivity data = Robolectric.buildActivity(GroupDataActivity.class, started(manage)).setup().get();
        ((EditText) data.findViewById(R.id.et_introduce)).setText("欢迎交流四季养生");
        // The introduction is saved by leaving the screen with back, not through a submit button.
        tap(data.findViewById(R.id.back));
        assertTrue(waitFor(data::isFinishing));
        assertEquals("欢迎交流四季养生", str(group("1"), "rongyunGroupText"));
        // Only the introduction changes here; the name set in the information editor stays.
        assertEquals("养生大家谈", str(group("1"), "rongyunGroupName"));

        tap(info.findViewById(R.id.relative2));
        GroupNoticeActivity notice = Robolectric.buildActivity(GroupNoticeActivity.class, started(info)).setup().get();
        tap(notice.findViewById(R.id.submit));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // An empty notice is refused with a toast.
        assertEquals("请先输入群公告！", ShadowToast.getTextOfLatestToast());
        ((EditText) notice.findViewById(R.id.group_notice)).setText("本周六线上答疑");
        tap(notice.findViewById(R.id.submit));
        // With text entered, the notice screen finishes at once, and the notice is sent as a
        // message prefixed by "群公告：" and a CRLF.
        assertTrue(notice.isFinishing());
        assertEquals("群公告：\r\n本周六线上答疑", ((TextMessage) RongIMClient.getInstance().getConversationList().get(0)
                .getMessages().get(0).getContent()).getContent());
    }

    @Test
    public void memberDoesNotManage() {
        JsonObject member = new JsonObject();
        member.addProperty("rongyunGroupId", "2");
        member.addProperty("rongyunGroupUserId", "1");
        // The insert makes user 1 a member of group 2, keyed on rongyunGroupPrimaryid.
        StubServer.store().insert("groupMembers", "rongyunGroupPrimaryid", member);
        GroupChatActivity info = settings("2", "护理知识分享群");
        // A member sees the leave entry, which shows that the screen has finished loading.
        assertTrue(waitFor(() -> texts(layout(info)).contains("删除并退出")));
        View root = layout(info);
        assertNull(withText(root, "群管理"));
        assertNull(withText(root, "群公告"));
        assertNull(withText(root, "群聊名称"));
        // The edit icon is hidden as well as the three management entries.
        assertEquals(View.GONE, info.findViewById(R.id.bianji).getVisibility());
    }
}
