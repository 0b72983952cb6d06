package com.dt.kinfelive.video;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.MessageActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.UpToMoneyActivity;
import com.dt.kinfelive.utils.DESUtil;
import com.dt.kinfelive.video.play.TCVodPlayerActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The feed (pages newest first: 3 paid (6 coins) by user 1, 2 free by user 2, 1 free by user 1). */
public class FeedTest extends VideoTestBase {

    private static boolean liked(String videoId) {
        return StubServer.store().where("likes", l -> videoId.equals(l.get("videoId").getAsString()) && "1".equals(l.get("userId").getAsString())).size() > 0;
    }

    /** The server's reviewed videos with title, text, like and comment counts; swiping up shows the next. */
    @Test
    public void guidePageOpensTheFeedOfTheServersVideos() {
        profile();
        TCVodPlayerActivity feed = feed().get();
        assertTrue(waitFor(() -> texts(page(feed, 1)).equals("1|1|@ 王护士|#正确洗手七步法|正确洗手七步法|")));
        assertTrue(texts(page(feed, 0)).contains("#失眠的中医调理"));
        ((fr.castorflex.android.verticalviewpager.VerticalViewPager) feed.findViewById(R.id.vertical_view_pager)).setCurrentItem(1);
        layout(feed.getWindow().getDecorView());
        assertTrue(waitFor(() -> texts(page(feed, 2)).contains("#春季养肝三个小方法")));
    }

    /** Likes and unlikes go to the server when the feed pauses; logged out, a like asks to log in. */
    @Test
    public void likesAreStoredWhenTheFeedPauses() {
        profile();
        ActivityController<TCVodPlayerActivity> feed = feed();
        assertTrue(waitFor(() -> texts(page(feed.get(), 1)).startsWith("1|")));
        settle(500);
        tap(page(feed.get(), 0).findViewById(R.id.po_image0));
        tap(swipeTo(feed.get(), 1).findViewById(R.id.po_image0));
        assertTrue(texts(page(feed.get(), 0)).startsWith("1|"));
        assertTrue(texts(page(feed.get(), 1)).startsWith("0|"));
        feed.pause();
        assertTrue(waitFor(() -> liked("3") && !liked("2")));

        TCApplication.mDate = null;
        page(feed.get(), 1).findViewById(R.id.po_image0).performClick();
        assertTrue(dialogTexts().contains("您还没有登录无法进行点赞"));
    }

    /** Video 3 as user 2's, whom user 1 has not paid. */
    private static void othersPaidVideo() {
        profile();
        StubServer.store().first("videos", "videoId", "3").addProperty("userId", "2");
    }

    /** A paid video asks for its price; paying moves the balance to the owner's earnings. */
    @Test
    public void payingForAVideoMovesTheBalance() {
        othersPaidVideo();
        feed();
        assertTrue(waitFor(() -> dialogTexts().contains("观看该短视频需要支付6刀特币")));
        settle(500);
        clickInDialog("确定");
        assertTrue(waitFor(() -> StubServer.store().where("orders", o -> "7".equals(o.get("orderType").getAsString())
                && "3".equals(o.get("orderPay").getAsString()) && "1".equals(o.get("initiatorUserId").getAsString())).size() == 1));
        assertEquals(114.5, user("1").get("yemoney").getAsDouble(), 0); // the server records the order after moving the balance
        assertEquals(6, user("2").get("earningsDtNumber").getAsDouble(), 0);
    }

    /** With too little balance the feed offers the recharge screen. */
    @Test
    public void tooLittleBalanceLeadsToRecharge() {
        othersPaidVideo();
        user("1").addProperty("yemoney", 5);
        TCVodPlayerActivity feed = feed().get();
        assertTrue(waitFor(() -> dialogTexts().contains("需要支付6刀特币")));
        settle(500);
        clickInDialog("确定");
        assertTrue(dialogTexts().contains("余额不足"));
        clickInDialog("确定");
        assertNotNull(started(feed, UpToMoneyActivity.class));
        assertEquals(5, user("1").get("yemoney").getAsDouble(), 0);
    }

    /** WeChat is not installed here (only others' videos offer a report, only one's own a delete); the private message copies the password text and opens the messages. */
    @Test
    public void shareCopiesThePasswordAndOpensMessages() {
        profile();
        TCVodPlayerActivity feed = feed().get();
        tap(swipeTo(feed, 1).findViewById(R.id.player_transmit));
        android.app.Dialog share = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, share.findViewById(R.id.delete).getVisibility());
        assertEquals(View.VISIBLE, share.findViewById(R.id.report).getVisibility());
        tap(share.findViewById(R.id.im_1));
        clickInDialog("分享到微信");
        assertEquals("您还未安装微信客户端", toast());
        tap(page(feed, 1).findViewById(R.id.player_transmit));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.im_4));
        clickInDialog("分享到私信");
        String clip = ((ClipboardManager) feed.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(clip, clip.startsWith("正确洗手七步法#王护士的短视频#{{" + DESUtil.desEncrypt("2") + "}}"));
        assertEquals("2", DESUtil.desDecrypt(DESUtil.desEncrypt("2")));
        assertNotNull(started(feed, MessageActivity.class));
    }

    /** The owner deletes a video from the share sheet; the feed returns to the main screen's last tab. */
    @Test
    public void ownerDeletesAVideo() {
        profile();
        TCVodPlayerActivity feed = feed().get();
        tap(page(feed, 0).findViewById(R.id.player_transmit));
        assertEquals(View.GONE, org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.report).getVisibility());
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.img_1));
        clickInDialog("确定");
        Intent[] main = new Intent[1];
        assertTrue(waitFor(() -> (main[0] = started(feed, MainActivity.class)) != null));
        assertEquals(0, main[0].getIntExtra("index", -1));
        assertNull(StubServer.store().first("videos", "videoId", "3"));
    }
}
