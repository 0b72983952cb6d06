package com.dt.medical.im;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dt.kinfelive.BlackActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.SystemSetActivity;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.dt.medical.community.activity.SearchUserActivity;
import com.dt.medical.im.activity.CommunityFriendsActivity;
import com.dt.medical.im.activity.RongYuanIMActivity;
import com.dt.medical.im.activity.RongYunSystemActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search people and groups from the group square, the block list, the friends screen. */
public class FindAndBlockTest extends ImTestBase {

    @Test
    public void searchUsersAndGroups() {
        RongYuanIMActivity square = Robolectric.buildActivity(RongYuanIMActivity.class).setup().get();
        tap(square.findViewById(R.id.soucre));
        Intent intent = started(square);
        assertEquals(SearchUserActivity.class.getName(), intent.getComponent().getClassName());
        SearchUserActivity search = Robolectric.buildActivity(SearchUserActivity.class, intent).setup().get();
        ViewGroup results = search.findViewById(R.id.super_recycler);
        EditText text = search.findViewById(R.id.square_soure);

        // Searching "护理" lists the group, and tapping it opens the group conversation with target
        // 2.
        text.setText("护理");
        tap(search.findViewById(R.id.image_soure));
        assertTrue(waitFor(() -> row(search, results, "护理知识分享群") != null));
        tap(row(search, results, "护理知识分享群"));
        assertTrue(started(search).getDataString().startsWith("rong://com.dt.kinfelive/conversation/group?targetId=2&"));

        text.setText("王");
        tap(search.findViewById(R.id.image_soure));
        // Searching "王" must leave exactly one result row, the user 王护士, whose tap opens a private
        // conversation with target 2.
        assertTrue(waitFor(() -> row(search, results, "王护士") != null && results.getChildCount() == 1));
        tap(row(search, results, "王护士"));
        assertTrue(started(search).getDataString().startsWith("rong://com.dt.kinfelive/conversation/private?targetId=2&"));
    }

    @Test
    public void blockListOpensBlockedUsersConversation() {
        SystemSetActivity settings = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        // The settings entry is found by its text, then the loop climbs the parents up to the QMUI
        // list item, and it is that item which is clicked.
        View item = withText(layout(settings), "黑名单");
        while (!(item instanceof QMUICommonListItemView)) item = (View) item.getParent();
        item.performClick();
        BlackActivity black = Robolectric.buildActivity(BlackActivity.class, started(settings)).setup().get();
        ViewGroup list = black.findViewById(R.id.black_list);
        assertTrue(waitFor(() -> row(black, list, "王护士") != null));
        tap(row(black, list, "王护士"));
        Intent intent = started(black);
        // A blocked user's row opens the chat with type.black 1001 and the user id as targetId,
        // and closes the block list.
        assertEquals(1001, intent.getIntExtra("type.black", 0));
        assertEquals("2", intent.getStringExtra("targetId"));
        assertTrue(black.isFinishing());
        RongYunSystemActivity chat = Robolectric.buildActivity(RongYunSystemActivity.class, intent).setup().get();
        // The chat built from that intent must label the user as blacklisted in its shown text.
        assertTrue(waitFor(() -> texts(layout(chat)).contains("王护士（黑名单）")));
    }

    @Test
    public void friendsScreenHasItsTwoTabs() {
        CommunityFriendsActivity friends = Robolectric.buildActivity(CommunityFriendsActivity.class).setup().get();
        String shown = texts(layout(friends));
        // Only the two tab titles are checked.
        assertTrue(shown.contains("好友列表") && shown.contains("添加好友"));
    }
}
