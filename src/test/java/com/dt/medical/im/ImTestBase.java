/*
 * Before each IM test, writes sample user 1's account row into the local database, resets the
 * cached account and global user data, removes every Rong conversation, and connects to the chat
 * as user 1, so every test starts with an empty conversation list. The helpers reach a group's
 * settings the way a user does, answer the latest confirmation dialog, force layout so lists
 * create their rows, and find a row by its text. settings() uses app, so it works only after
 * login() has run.
 */
package com.dt.medical.im;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dt.kinfelive.AppTestBase;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.dbhelp.MyDBOpenHelper;
import com.dt.kinfelive.vo.UserData;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.im.activity.ConversationActivity;
import com.dt.medical.im.activity.GroupChatActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Sample user 1 (李医生) logged in as Login_1Activity.saveLogin leaves it and connected to the chat as MainActivity does. */
public abstract class ImTestBase extends AppTestBase {
    protected Context app;

    @Before
    public void login() {
        app = RuntimeEnvironment.getApplication();
        JsonObject u = StubServer.store().first("users", "uid", "1");
        Map<String, String> row = new HashMap<>();
        // Copies four fields from the user record; a missing key makes u.get(k) return null and
        // getAsString throw.
        for (String k : new String[]{"uid", "token", "pid", "phone"}) row.put(k, u.get(k).getAsString());
        // "1" is also the token passed to RongIM.connect below.
        row.put("Rongyuntoken", "1");
        row.put("state", "1");
        new MyDBOpenHelper(app).insertData("account", row);
        // Cleared so that account data cached by an earlier test does not carry over.
        VolleyVO.accountData = null;
        TCApplication.mDate = new Gson().fromJson(u, UserData.class);
        // Removing every conversation lets tests assert on getConversationList().get(0) or
        // isEmpty() knowing they see only what they created.
        for (Conversation c : RongIMClient.getInstance().getConversationList()) {
            RongIMClient.getInstance().removeConversation(c.getConversationType(), c.getTargetId(), null);
        }
        // The callbacks are empty: nothing waits for or checks the result of the connection.
        RongIM.connect("1", new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode code) {
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
            }
        });
    }

    /** Picks a new picture from the gallery through the camera/album popup that opener shows. */
    protected static void pickPicture(Activity activity, View opener) throws IOException {
        // nanoTime in the name gives each call a new file.
        File photo = new File(activity.getCacheDir(), System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Pictures.path = photo.getPath();
        Robolectric.setupContentProvider(Pictures.class, Pictures.AUTHORITY);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(opener);
        // The popup read here is the latest one the application has shown, which is the one the
        // tap on opener just opened.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.bt_message));
        pickPicture(activity);
        settle();
    }

    /** Lets the server answer and the main looper run for two seconds (for requests whose refusal shows nothing). */
    protected static void settle() {
        settle(2000);
    }

    /** The group's conversation opened like the square's 进入, then its settings. */
    protected GroupChatActivity settings(String groupId, String name) {
        // startConversation only records an intent; getNextStartedActivity takes it off the queue,
        // and the chat is then built from it.
        RongIM.getInstance().startConversation(app, Conversation.ConversationType.GROUP, groupId, name, null);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        tap(chat.findViewById(R.id.submit));
        // The settings intent must carry the group as targetId, which is checked before
        // GroupChatActivity is built from it.
        Intent intent = started(chat);
        assertEquals(groupId, intent.getStringExtra("targetId"));
        return Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
    }

    protected static void confirm() {
        // Needs a dialog to be showing; getLatestDialog() returns null when none has been shown,
        // and the chain then throws.
        View ok = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ok.performClick();
    }

    /** Lays the activity's window out on a phone-sized screen (so lists create their rows). */
    protected static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        layout(root);
        return root;
    }

    /** The visible texts under view, joined by "|". */
    protected static String texts(View view) {
        return visibleTexts(view);
    }

    /** The row of list whose texts contain text, or null. */
    protected static View row(Activity activity, ViewGroup list, String text) {
        // Laying the screen out first makes the list create the rows that are searched; the first
        // row in child order whose texts match is returned.
        layout(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }
}
