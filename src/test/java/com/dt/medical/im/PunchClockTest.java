/*
 * Follows a check-in from the group chat's 打卡 button through PunchClockActivity into the group. An
 * empty text is refused with a toast and nothing is sent; with text, a hitcards row is stored and
 * a RedPackageMessage carrying the text becomes the first message of the only conversation.
 * Reopening the chat from its own intent draws the stored card.
 */
package com.dt.medical.im;

import android.content.Intent;
import android.widget.EditText;

import com.dt.kinfelive.R;
import com.dt.medical.im.activity.ConversationActivity;
import com.dt.medical.im.activity.PunchClockActivity;
import com.dt.medical.im.bean.RedPackageMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 打卡 on a group conversation's input bar; the check-in goes into the group as a card drawn by RedPackageItemProvider. */
public class PunchClockTest extends ImTestBase {

    @Test
    public void punchInInsideGroupChat() {
        RongIM.getInstance().startConversation(app, Conversation.ConversationType.GROUP, "1", "中医养生交流群", null);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        tap(withText(layout(chat), "打卡"));
        Intent intent = started(chat);
        // The check-in screen is opened with type 1.
        assertEquals(1, intent.getIntExtra("type", 0));
        PunchClockActivity punch = Robolectric.buildActivity(PunchClockActivity.class, intent).setup().get();

        tap(punch.findViewById(R.id.stubmit));
        // Running the main looper lets the toast be shown before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请先填写想说的话！", ShadowToast.getTextOfLatestToast());
        // login() emptied the list, so an empty list shows the refused check-in sent nothing.
        assertTrue(RongIMClient.getInstance().getConversationList().isEmpty());

        ((EditText) punch.findViewById(R.id.dynamic_context)).setText("今天坚持八段锦第30天");
        tap(punch.findViewById(R.id.stubmit));
        assertTrue(waitFor(punch::isFinishing));
        assertEquals("打卡", str(StubServer.store().first("hitcards", "rongyunGroupId", "1"), "hitcardName"));
        RedPackageMessage card = (RedPackageMessage) RongIMClient.getInstance().getConversationList().get(0)
                .getMessages().get(0).getContent();
        assertEquals("今天坚持八段锦第30天", card.getStoreName());

        // Built again from the same intent so the stored card is drawn.
        chat = Robolectric.buildActivity(ConversationActivity.class, chat.getIntent()).setup().get();
        assertTrue(texts(layout(chat)).contains("今天坚持八段锦第30天"));
        assertFalse(chat.findViewById(R.id.ll_msg) == null);
    }
}
