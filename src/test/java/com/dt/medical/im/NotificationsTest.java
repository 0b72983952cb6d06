/*
 * Drives the message centre from the main page and from the news list, checking what the stub
 * server's comments, mentions and likes produce on screen. badge turns a hidden count into "", so
 * no unread items compare as an empty string. unreadCountsAndLists opens the comment, @ and like
 * lists in turn; opening them stores messageReads rows, and a news list built afterwards shows no
 * counts. systemMessageShowsAndOpensItsDynamic sends a MySystemTextMessage into a private
 * conversation and follows its button to the dynamic it names.
 */
package com.dt.medical.im;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.MessageActivity;
import com.dt.kinfelive.R;
import com.dt.medical.community.activity.AtMssageActivity;
import com.dt.medical.community.activity.NewsListActivity;
import com.dt.medical.community.activity.PlMssageActivity;
import com.dt.medical.community.activity.ZanMssageActivity;
import com.dt.medical.community.activity.DynamicDetailsActivity;
import com.dt.medical.im.activity.ConversationActivity;
import com.dt.medical.im.activity.ConversationListActivity;
import com.dt.medical.im.bean.MySystemTextMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message centre (我的 → 私信) and its @/comment/like lists with their unread counts. */
public class NotificationsTest extends ImTestBase {

    private static String badge(NewsListActivity news, int id) {
        TextView t = news.findViewById(id);
        // A count that is not VISIBLE reads as "" whatever text the view still holds.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    @Test
    public void messageCentreFromMyPageListsGroupsAndConversations() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_rb_person).performClick();
        // The person tab's views arrive after the click, so the test waits for person_lianxi
        // before clicking it.
        assertTrue(waitFor(() -> main.findViewById(R.id.person_lianxi) != null));
        main.findViewById(R.id.person_lianxi).performClick();
        Intent open = started(main);
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        ViewGroup groups = centre.findViewById(R.id.super_recycler);
        assertTrue(waitFor(() -> row(centre, groups, "护理知识分享群") != null));
        tap(centre.findViewById(R.id.soucre));
        assertEquals(ConversationListActivity.class.getName(), started(centre).getComponent().getClassName());
    }

    @Test
    public void unreadCountsAndLists() {
        // A mention by user 2 is inserted so that all three badges read "1" below.
        JsonObject mention = new JsonObject();
        mention.addProperty("commentObject", "2");
        mention.addProperty("commentUserId", "2");
        mention.addProperty("commentContent", "@李医生 这个动作对颈椎好吗？");
        mention.addProperty("parentId", "0");
        mention.addProperty("nikeId", "1");
        mention.addProperty("createTimes", "2024-03-06 08:00:00");
        StubServer.store().insert("dynamicComments", "commentId", mention);

        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        tap(centre.findViewById(R.id.linear_news));
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class, started(centre)).setup().get();
        assertTrue(waitFor(() -> "1".equals(badge(news, R.id.news_txt1)) && "1".equals(badge(news, R.id.news_txt2))
                && "1".equals(badge(news, R.id.news_txt3))));

        tap(news.findViewById(R.id.linear2));
        Intent comments = started(news);
        assertEquals(PlMssageActivity.class.getName(), comments.getComponent().getClassName());
        PlMssageActivity pl = Robolectric.buildActivity(PlMssageActivity.class, comments).setup().get();
        ViewGroup plList = pl.findViewById(R.id.super_recycler);
        assertTrue(waitFor(() -> row(pl, plList, "学到了，谢谢李医生！") != null));
        assertTrue(texts(row(pl, plList, "学到了")).contains("我的动态超话：春天多喝温水，少吃生冷，注意养肝。"));
        // Opening the comment list is expected to store a read mark of messageType "1".
        assertTrue(waitFor(() -> StubServer.store().first("messageReads", "messageType", "1") != null));

        tap(news.findViewById(R.id.linear1));
        AtMssageActivity at = Robolectric.buildActivity(AtMssageActivity.class, started(news)).setup().get();
        ViewGroup atList = at.findViewById(R.id.super_recycler);
        assertTrue(waitFor(() -> row(at, atList, "这个动作对颈椎好吗") != null));

        tap(news.findViewById(R.id.linear3));
        ZanMssageActivity zan = Robolectric.buildActivity(ZanMssageActivity.class, started(news)).setup().get();
        ViewGroup zanList = zan.findViewById(R.id.super_recycler);
        assertTrue(waitFor(() -> row(zan, zanList, "王护士") != null));
        assertTrue(texts(row(zan, zanList, "王护士")).contains("赞了你的动态超话"));

        // All three lists have now been opened; the wait requires all three read rows before a
        // later news list fetches the counts, which would otherwise still show 1.
        Robolectric.buildActivity(NewsListActivity.class).setup();
        assertTrue(waitFor(() -> StubServer.store().all("messageReads").size() == 3));
        NewsListActivity again = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        settle();
        // The three badges joined give "" only when none of them shows a count.
        assertEquals("", badge(again, R.id.news_txt1) + badge(again, R.id.news_txt2) + badge(again, R.id.news_txt3));
    }

    @Test
    public void systemMessageShowsAndOpensItsDynamic() {
        // The test expects the last argument, 2, to come back as the dynamic's "id" extra when
        // 查看动态 is clicked.
        RongIM.getInstance().sendMessage(Message.obtain("2", Conversation.ConversationType.PRIVATE,
                MySystemTextMessage.obin("系统通知", "你的动态上了推荐", "查看动态", "3", 2)), null, null, null);
        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        // The list row shows 新的消息 rather than the message's own text.
        assertTrue(texts(layout(list)).contains("新的消息"));
        RongIM.getInstance().startConversation(list, Conversation.ConversationType.PRIVATE, "2", "王护士", null);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, started(list)).setup().get();
        View root = layout(chat);
        // The card joins its title and content with a colon.
        assertTrue(texts(root).contains("系统通知:你的动态上了推荐"));
        withText(root, "查看动态").performClick();
        Intent open = started(chat);
        assertEquals(DynamicDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("id", 0));
    }
}
