/*
 * Shared setup for the live-room tests, built on MeTestBase. main() takes the start screen through
 * sign-in and returns a freshly built main screen. tapLive() builds a home-list cell from the stub
 * server's rows and hands it to the app's click handler, and next() then opens whichever screen
 * that click started. device() creates a second MLVBLiveRoom that is signed in as another user and
 * records the room custom messages it receives into heard. The device field keeps the latest such
 * room, and deviceOff() logs it out after each test.
 */
package com.dt.kinfelive.live;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.content.Intent;

import com.dt.kinfelive.GuidePageActivity;
import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.me.MeTestBase;

import com.dt.kinfelive.live.liveroom.IMLVBLiveRoomListener;
import com.dt.kinfelive.live.liveroom.MLVBLiveRoom;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.LoginInfo;
import com.dt.kinfelive.tangram.cell.LiveItemCell;
import com.dt.kinfelive.tangram.support.MySimpleClickSupport;
import com.dt.kinfelive.utils.ButtonUtils;
import com.google.gson.JsonObject;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sample user 1 (李医生) signed in by the start screen (also to the live room), then the main screen, camera and storage granted. */
public abstract class LiveTestBase extends MeTestBase {

    protected MainActivity main() {
        // Granted before any activity is built, so camera, microphone and storage checks pass
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes the flag synchronously, so it is stored before the start screen below is
        // set up.
        app.getSharedPreferences("share", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
        // Built with the package's launch intent, so the start screen receives the same intent a
        // launcher tap would give it.
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // Sign-in happens in the background; auto_login in the userInfo preferences turns true
        // once it has finished, and only then is the button tapped.
        assertTrue(waitFor(() -> app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getBoolean("auto_login", false)));
        guide.findViewById(R.id.btn_cancel_m).performClick();
        // The tap on btn_cancel_m makes the start screen start another activity; the main screen
        // is built only after that start is seen.
        assertTrue(waitFor(() -> started(guide) != null));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the home list's cell of live liveId (the fields the home page sends) as MySimpleClickSupport handles it. */
    protected static void tapLive(Activity from, String liveId) throws Exception {
        // r is the stub server's lives row for liveId, and u is the user row of that live's
        // userId, which supplies the anchor's name and avatar.
        JsonObject r = StubServer.store().first("lives", "liveId", liveId), u = user(r.get("userId").getAsString());
        // liveId and userId are put as numbers and every other field as a string, matching the
        // JSON the cell is parsed from.
        JSONObject data = new JSONObject().put("liveId", r.get("liveId").getAsInt()).put("userId", r.get("userId").getAsInt())
                .put("liveGroupId", r.get("liveGroupId").getAsString()).put("liveWhetherCharge", r.get("liveWhetherCharge").getAsString())
                .put("liveChargeAmount", r.get("liveChargeAmount").getAsString()).put("liveTitle", r.get("liveTitle").getAsString())
                .put("anchorName", u.get("userName").getAsString()).put("anchorAvatar", u.get("headImageMin").getAsString());
        LiveItemCell cell = new LiveItemCell();
        // The type string is set before parseWith, which fills the cell's data from the JSON
        // object.
        cell.stringType = "liveItemCell";
        cell.parseWith(data, null);
        // Without this reset, a tap soon after an earlier one could be dropped by ButtonUtils'
        // double-tap guard.
        later();
        // A plain View from the calling activity stands in for the cell's view, at position 0.
        new MySimpleClickSupport().defaultClick(new View(from), cell, 0);
    }

    /** A while later: the next tap is no double tap. */
    protected static void later() throws ReflectiveOperationException {
        Field last = ButtonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Sets the static lastClickTime to 0, so the next tap counts as long after the previous
        // one.
        last.setLong(null, 0);
    }

    /** What the other device hears in its room: "cmd:message". */
    protected final List<String> heard = new ArrayList<>();
    /**
     * Only the most recently created room is kept; deviceOff() logs out that one.
     */
    private MLVBLiveRoom device;

    /** User uid signed in to the live room on another device. */
    protected MLVBLiveRoom device(String uid) throws Exception {
        // The constructor is not public, so it is reached through reflection.
        Constructor<MLVBLiveRoom> c = MLVBLiveRoom.class.getDeclaredConstructor(Context.class);
        c.setAccessible(true);
        device = c.newInstance(RuntimeEnvironment.getApplication());
        LoginInfo me = new LoginInfo();
        me.userID = uid;
        // userPID is "10000" followed by uid, e.g. uid "2" gives "100002".
        me.userPID = "10000" + uid;
        me.userSig = "sig";
        device.login(me, noop(IMLVBLiveRoomListener.LoginCallback.class));
        // For onRecvRoomCustomMsg, arguments 4 and 5 are joined as "cmd:message" into heard.
        // ArrayList.add returns true, so that call returns null; every other listener method falls
        // through to object().
        device.setListener((IMLVBLiveRoomListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IMLVBLiveRoomListener.class},
                (p, m, a) -> m.getName().equals("onRecvRoomCustomMsg") && heard.add(a[4] + ":" + a[5]) ? null : object(p, m, a)));
        return device;
    }

    /** User 2 (王护士) on another device opens room daoteLive2 of live 2. */
    protected void anchorOnAir() throws Exception {
        // The local preview is started before createRoom, on a video view made from the
        // application context.
        device("2").startLocalPreview(true, new TXCloudVideoView(RuntimeEnvironment.getApplication()));
        device.createRoom("daoteLive2", "新手护理小课堂", noop(IMLVBLiveRoomListener.CreateRoomCallback.class));
    }

    @After
    public void deviceOff() {
        // Tests that never call device() leave the field null, so there is nothing to log out.
        if (device != null) device.logout();
    }

    private static Object object(Object p, Method m, Object[] a) {
        // Proxy handler: equals compares identity, hashCode is the identity hash, toString gives
        // "device", and every other method returns null.
        return m.getName().equals("equals") ? (Object) (p == a[0]) : m.getName().equals("hashCode") ? (Object) System.identityHashCode(p)
                : m.getName().equals("toString") ? "device" : null;
    }

    @SuppressWarnings("unchecked")
    protected static <T> T noop(Class<T> type) {
        // Gives a callback of any listener interface whose methods do nothing and return null,
        // through object().
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, LiveTestBase::object);
    }

    /** Waits for the app screen the activity starts next (passing over pickers of other apps and the feed the start screen opens late) and opens it. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // A one-element array lets the lambda keep the intent it matched, for use after the wait.
        Intent[] i = new Intent[1];
        // Polls started(from) and ignores intents that have no component or that name another
        // class. The class name is the failure message.
        assertTrue(type.getName(), waitFor(() -> (i[0] = started(from)) != null && i[0].getComponent() != null
                && type.getName().equals(i[0].getComponent().getClassName())));
        // The activity is built from the matched intent, so its extras reach the new screen.
        return Robolectric.buildActivity(type, i[0]).setup().get();
    }
}
