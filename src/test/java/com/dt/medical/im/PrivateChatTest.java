/*
 * Covers two chat stacks: Rong IM conversations opened from a profile or the conversation list,
 * and the Tencent IM ChatActivity opened from a profile's letter button. Rong state is read back
 * through conversation(), which returns whatever its callback stored before the call returns, so
 * it depends on getConversation answering synchronously. Following user 2 is what lets the letter
 * button open ChatActivity instead of showing a toast.
 */
package com.dt.medical.im;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dt.kinfelive.IM.chat.ChatActivity;
import com.dt.kinfelive.MaininforActivity;
import com.dt.kinfelive.R;
import com.dt.medical.util.SPConfig;
import com.dt.kinfelive.TCApplication;
import com.dt.medical.im.activity.ConversationActivity;
import com.dt.medical.im.activity.ConversationListActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.google.gson.JsonObject;

import stub.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A private chat opened from MaininforActivity's 私信, its letter (发消息) once followed, the conversation list, and the Tencent IM letter screen. */
public class PrivateChatTest extends ImTestBase {

    @Test
    public void privateMessageOpensConversationThatSendsAndLists() {
        // PHARMACY_TYPE is 1 only while the profile is built and is reset to -1 straight after, so
        // the to_chat visibility checked next was decided under 1 and later tests do not inherit
        // it.
        SPConfig.PHARMACY_TYPE = 1;
        MaininforActivity profile = Robolectric.buildActivity(MaininforActivity.class, new Intent().putExtra("uid", "2")).setup().get();
        SPConfig.PHARMACY_TYPE = -1;
        assertEquals(View.VISIBLE, profile.findViewById(R.id.to_chat).getVisibility());
        assertTrue(waitFor(() -> texts(layout(profile)).contains("王护士")));
        tap(profile.findViewById(R.id.to_chat));
        // Opening the chat finishes the profile.
        assertTrue(profile.isFinishing());
        Intent intent = started(profile);
        // Resolved through the package manager, so the check holds whether the intent names its
        // class or is matched by the manifest.
        assertEquals(ConversationActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        View root = layout(chat);
        assertTrue(texts(root).contains("王护士"));
        // MyExtensionModule, registered at start, takes the file and call plugins off the input bar
        assertEquals(null, withText(root, "文件"));
        assertEquals(null, withText(root, "语音通话"));
        // The first EditText found depth-first is taken as the message input.
        EditText input = (EditText) findInput(root);
        input.setText("你好，王护士");
        tap(withText(root, "发送"));

        List<Message> sent = conversation("2").getMessages();
        // login() cleared all conversations, so exactly one message means only this send was
        // stored, by user "1".
        assertEquals(1, sent.size());
        assertEquals("1", sent.get(0).getSenderUserId());
        assertEquals("你好，王护士", ((TextMessage) sent.get(0).getContent()).getContent());
        assertTrue(texts(layout(chat)).contains("你好，王护士"));

        ConversationListActivity again = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        assertTrue(texts(layout(again)).contains("你好，王护士"));
    }

    @Test
    public void letterFromProfileOpensOnceFollowed() {
        MaininforActivity stranger = Robolectric.buildActivity(MaininforActivity.class, new Intent().putExtra("uid", "2")).setup().get();
        assertTrue(waitFor(() -> texts(layout(stranger)).contains("王护士")));
        tap(stranger.findViewById(R.id.topbar_xiaoxi_btn));
        // Without a follows row from user 1 to user 2, the letter button shows this toast.
        assertTrue(toast("关注后才能打开私信"));

        JsonObject follow = new JsonObject();
        follow.addProperty("userId", "1");
        follow.addProperty("followUserId", "2");
        StubServer.store().insert("follows", "id", follow);
        MaininforActivity profile = Robolectric.buildActivity(MaininforActivity.class, new Intent().putExtra("uid", "2")).setup().get();
        assertTrue(waitFor(() -> texts(layout(profile)).contains("已关注")));
        tap(profile.findViewById(R.id.topbar_xiaoxi_btn));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        ChatInfo chatInfo = (ChatInfo) intent.getSerializableExtra("chatInfo");
        // The Tencent chat id expected for user 2 is "100002", not the uid "2".
        assertEquals("100002", chatInfo.getId());
        assertEquals("王护士", chatInfo.getChatName());
    }

    @Test
    public void blankTextIsNotSent() {
        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        RongIM.getInstance().startConversation(list, Conversation.ConversationType.PRIVATE, "2", "王护士", null);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, started(list)).setup().get();
        View root = layout(chat);
        ((EditText) findInput(root)).setText("   ");
        tap(withText(root, "发送"));
        assertTrue(conversation("2").getMessages().isEmpty());
    }

    @Test
    public void letterScreenShowsPeerAndSendsCustomMessage() {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId("100002");
        chatInfo.setChatName("王护士");
        Intent intent = new Intent(TCApplication.instance(), ChatActivity.class).putExtra("chatInfo", chatInfo)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        View root = layout(chat);
        assertTrue(texts(root).contains("王护士"));
        View action = withText(root, chat.getString(R.string.test_custom_action));
        assertNotNull(action);
        tap(action);
        // Tapping the custom action is expected to add this message to the chat.
        assertTrue(texts(layout(chat)).contains("欢迎加入云通信IM大家庭！"));
    }

    private static View findInput(View root) {
        // Depth-first in child order, so the first EditText wins; null when the tree holds none.
        if (root instanceof EditText) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = findInput(((android.view.ViewGroup) root).getChildAt(i));
                if (v != null) return v;
            }
        }
        return null;
    }

    private static Conversation conversation(String targetId) {
        // A one-element array lets the anonymous callback write the result, since it can only
        // capture effectively final locals.
        final Conversation[] found = new Conversation[1];
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation c) {
                found[0] = c;
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        // Null if onSuccess has not run before this line or getConversation reported an error.
        return found[0];
    }
}
