/*
 * Covers HelpFeedbackActivity's question list and answer screen, sending feedback from
 * MyFeedbackActivity, and the history tab that lists it. The sending test depends on order: the
 * confirm dialog is accepted, the screen finishes once the server answers, and only then is a
 * fresh HelpFeedbackActivity built to load the history with the new entry. The empty-input test
 * counts the store's feedback rows to show nothing was added. The leaving test holds the store
 * through the screen's destruction, then lets the late reply arrive.
 */
package com.dt.kinfelive.me;

import android.content.Intent;
import android.widget.EditText;

import com.dt.kinfelive.FeedbackDetailsActivity;
import com.dt.kinfelive.HelpDetailActivity;
import com.dt.kinfelive.HelpFeedbackActivity;
import com.dt.kinfelive.MyFeedbackActivity;
import com.dt.kinfelive.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The common questions and their answers, sending feedback, and my feedback history with its details. */
public class HelpFeedbackTest extends MeTestBase {

    @Test
    public void questionsOpenTheirAnswers() {
        profile();
        HelpFeedbackActivity help = Robolectric.buildActivity(HelpFeedbackActivity.class).setup().get();
        assertTrue(texts(help), shows(help, "收益如何提现？"));
        tap(help, "收益如何提现？");
        Intent answer = started(help);
        assertEquals(HelpDetailActivity.class.getName(), answer.getComponent().getClassName());
        HelpDetailActivity detail = Robolectric.buildActivity(HelpDetailActivity.class, answer).setup().get();
        assertTrue(texts(detail).contains("最低提现100元"));

        tap(help, "我要反馈");
        // The 我要反馈 entry leads to the writing screen, not to a question's answer.
        assertEquals(MyFeedbackActivity.class.getName(), started(help).getComponent().getClassName());
    }

    /** Closed before the questions arrive (the server's data held meanwhile): their late reply does not reach the closed screen. */
    @Test
    public void leavingBeforeTheQuestionsArrive() {
        profile();
        synchronized (StubServer.store()) {
            Robolectric.buildActivity(HelpFeedbackActivity.class).setup().pause().stop().destroy();
        }
        settle(1000);
    }

    @Test
    public void sentFeedbackShowsInMyHistory() {
        profile();
        MyFeedbackActivity write = Robolectric.buildActivity(MyFeedbackActivity.class).setup().get();
        ((EditText) write.findViewById(R.id.push_edit)).setText("希望增加夜间模式");
        tap(write, "提交反馈");
        assertTrue(dialogTexts().contains("确定要提交反馈吗？"));
        clickInDialog("确定");
        // The writing screen finishes itself after the send, so this wait lasts until the server
        // has replied.
        assertTrue(waitFor(write::isFinishing));
        assertEquals("反馈成功", toast());

        HelpFeedbackActivity help = Robolectric.buildActivity(HelpFeedbackActivity.class).setup().get();
        tap(help, "我的反馈");
        // Runs a second of main-looper time so the tab switch's animation can advance.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        help.findViewById(R.id.vp_f_order).computeScroll(); // the pager's slide ends, as the next frame's draw ends it
        assertTrue(texts(help), shows(help, "希望增加夜间模式"));
        // The new entry's row: the content, a time label with any value, then the pending status,
        // in that order; (?s) lets "." cross newlines in the joined text.
        assertTrue(texts(help), texts(help).matches("(?s).*希望增加夜间模式\\|反馈时间：[^|]+\\|待回馈\\|.*"));
        // A row from the stub data that already has a reply, not the entry just sent.
        tap(help, "直播时偶尔卡顿，希望优化。");
        FeedbackDetailsActivity detail = Robolectric.buildActivity(FeedbackDetailsActivity.class, started(help)).setup().get();
        assertTrue(texts(detail).contains("感谢反馈，我们已优化直播线路。"));
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        profile();
        MyFeedbackActivity write = Robolectric.buildActivity(MyFeedbackActivity.class).setup().get();
        ((EditText) write.findViewById(R.id.push_edit)).setText("   ");
        // Text of only spaces counts as empty: no confirm dialog may appear.
        tap(write, "提交反馈");
        assertEquals("", dialogTexts());
        // The stub data starts with one feedback, so a count of one means nothing was stored.
        assertEquals(1, StubServer.store().all("feedbacks").size());
    }
}
