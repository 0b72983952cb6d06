/*
 * Runs live rooms inside one process. Static maps hold the rooms and record which instance is
 * logged in under each userID; member lists, join requests and custom fields change under the
 * ROOMS lock. Results and events are posted to each instance's main-thread handler rather than run
 * inside the call. The usual order is sharedInstance, setListener and login. The anchor then calls
 * startLocalPreview and createRoom; a viewer calls enterRoom and may request, join and quit a
 * link. exitRoom and logout undo these steps.
 */
package com.dt.kinfelive.live.liveroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dt.kinfelive.R;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.AnchorInfo;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.AudienceInfo;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.LoginInfo;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.MLVBCommonDef;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.RoomInfo;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The live room: who is logged in, which room each member is in, the messages between the members
 * of a room, link-mic between an audience and the anchor, and the streams (pushed with
 * TXLivePusher, played with TXLivePlayer).
 *
 * The rooms live in a registry of this process: a message sent in a room reaches the listeners of
 * the other members of that room, always on the main thread. A member's identity in a room is its
 * pid (LoginInfo.userPID, or userID when there is none), the id the screens compare with the pids
 * they get from the server.
 */
public class MLVBLiveRoom {

    /**
     * Ten seconds, in ms, before an unanswered link request gets onTimeOut.
     */
    private static final long JOIN_ANCHOR_TIMEOUT = 10000;

    /** roomID -> room, for the whole process. */
    private static final Map<String, Room> ROOMS = new HashMap<>();
    /** userID -> the instance logged in with it. */
    private static final Map<String, MLVBLiveRoom> LOGINS = new HashMap<>();

    /**
     * Created on the first sharedInstance call; the constructor is private, so that method is the
     * only way to get an instance.
     */
    private static MLVBLiveRoom sInstance;

    /**
     * One room holds its creator, the FLV address of the creator's stream, its members and its
     * numeric custom fields. Pending link requests are keyed by the requesting member and mapped
     * to that request's timeout runnable, so an answer or an exit can cancel it.
     */
    private static class Room {
        final String id;
        MLVBLiveRoom creator;
        /** The play (FLV) address of what the creator pushes. */
        String pushURL;
        final List<MLVBLiveRoom> members = new ArrayList<>();
        final Map<String, Integer> customInfo = new HashMap<>();
        final Map<MLVBLiveRoom, Runnable> joinRequests = new HashMap<>();

        Room(String id) {
            this.id = id;
        }
    }

    /**
     * A listener call wrapped as an object, so one event can be handed to several members and run
     * later on each one's handler.
     */
    private interface Event {
        void on(IMLVBLiveRoomListener listener);
    }

    private final Context mContext;
    /**
     * Bound to the main looper, so everything sent through post() and deliver() runs on the main
     * thread whatever thread made the call.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IMLVBLiveRoomListener mListener;
    private LoginInfo mSelf;
    private String mSelfName;
    private String mSelfAvatar;
    private RoomInfo mCurrRoomInfo;
    private Room mRoom;
    private TXLivePlayer mPlayer;
    private final Map<String, TXLivePlayer> mRemotePlayers = new HashMap<>();
    private TXLivePusher mPusher;
    private TXLivePushConfig mPushConfig;
    /** The play (FLV) address of what this member pushes, null while it pushes nothing. */
    private String mPushURL;
    private IMLVBLiveRoomListener.RequestJoinAnchorCallback mJoinCallback;

    private MLVBLiveRoom(Context context) {
        // The application context is kept when there is one, so the long-lived instance holds no
        // activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MLVBLiveRoom(context);
        }
        return sInstance;
    }

    public void setListener(IMLVBLiveRoomListener listener) {
        mListener = listener;
    }

    /**
     * Logs in. An instance already logged in with the same userID gets error -7 (logged in
     * elsewhere) and is logged out.
     */
    public void login(final LoginInfo loginInfo, final IMLVBLiveRoomListener.LoginCallback callback) {
        // A missing id or signature is reported through the callback with -1 rather than thrown.
        if (loginInfo == null || TextUtils.isEmpty(loginInfo.userID) || TextUtils.isEmpty(loginInfo.userSig)) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(-1, "userID or userSig is empty");
                }
            });
            return;
        }
        MLVBLiveRoom other;
        // Under the lock, this instance's previous login is dropped if it still owns it, then the
        // new userID is claimed; put returns whoever held that id before.
        synchronized (ROOMS) {
            if (mSelf != null && LOGINS.get(mSelf.userID) == this) {
                LOGINS.remove(mSelf.userID);
            }
            other = LOGINS.put(loginInfo.userID, this);
        }
        // The previous holder of the userID is logged out, which also takes it out of its room,
        // and is then told with error -7.
        if (other != null && other != this) {
            other.logout();
            other.deliver(new Event() {
                @Override
                public void on(IMLVBLiveRoomListener l) {
                    l.onError(-7, "account logged in elsewhere", new Bundle());
                }
            });
        }
        mSelf = loginInfo;
        mSelfName = loginInfo.userName;
        mSelfAvatar = loginInfo.userAvatar;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public void logout() {
        if (mRoom != null) {
            exitRoom(null);
        }
        if (mSelf != null) {
            synchronized (ROOMS) {
                if (LOGINS.get(mSelf.userID) == this) {
                    LOGINS.remove(mSelf.userID);
                }
            }
        }
        mSelf = null;
    }

    public void setSelfProfile(String userName, String avatarURL) {
        mSelfName = userName;
        mSelfAvatar = avatarURL;
    }

    public void setCurrRoomInfo(RoomInfo roomInfo) {
        mCurrRoomInfo = roomInfo;
    }

    public int getLiveId() {
        // Returns 0 until room info has been set.
        return mCurrRoomInfo == null ? 0 : mCurrRoomInfo.liveId;
    }

    /**
     * Anchor: opens the room and pushes the local preview (started with startLocalPreview) to it.
     */
    public void createRoom(final String roomID, String roomInfo, final IMLVBLiveRoomListener.CreateRoomCallback callback) {
        // Creating a room needs a login and a pusher; startLocalPreview or getBeautyManager
        // creates the pusher.
        if (mSelf == null || mPusher == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(-1, mSelf == null ? "not logged in" : "no local preview");
                }
            });
            return;
        }
        Room room;
        synchronized (ROOMS) {
            // An existing room with this id is reused and taken over: this instance becomes its
            // creator and the stream address is set again.
            room = ROOMS.get(roomID);
            if (room == null) {
                room = new Room(roomID);
                ROOMS.put(roomID, room);
            }
            room.creator = this;
            room.pushURL = streamURL(roomID);
            if (!room.members.contains(this)) {
                room.members.add(this);
            }
        }
        mRoom = room;
        mPushURL = room.pushURL;
        mPusher.startPusher(rtmpURL(roomID));
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(roomID);
            }
        });
    }

    /**
     * Audience: joins the room and plays its stream (the current room's mixedPlayURL, or what the
     * anchor pushes) in the given view. Entering a room nobody has opened yet creates it.
     */
    public void enterRoom(String roomID, TXCloudVideoView view, final IMLVBLiveRoomListener.EnterRoomCallback callback) {
        if (mSelf == null || TextUtils.isEmpty(roomID)) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(-1, mSelf == null ? "not logged in" : "no room id");
                }
            });
            return;
        }
        Room room;
        synchronized (ROOMS) {
            room = ROOMS.get(roomID);
            if (room == null) {
                room = new Room(roomID);
                ROOMS.put(roomID, room);
            }
            if (!room.members.contains(this)) {
                room.members.add(this);
            }
        }
        mRoom = room;
        // The viewer is announced by its pid, or by its userID when it has no pid, as selfId
        // decides.
        final AudienceInfo me = new AudienceInfo();
        me.userID = selfId();
        me.userName = mSelfName;
        me.userAvatar = mSelfAvatar;
        broadcast(new Event() {
            @Override
            public void on(IMLVBLiveRoomListener l) {
                l.onAudienceEnter(me);
            }
        });

        // The mixed URL of the current room info is preferred. Otherwise the creator's pushURL is
        // used; it is null while no anchor has created the room, and then nothing plays but
        // entering still succeeds.
        String url = mCurrRoomInfo != null && !TextUtils.isEmpty(mCurrRoomInfo.mixedPlayURL)
                ? mCurrRoomInfo.mixedPlayURL : room.pushURL;
        if (!TextUtils.isEmpty(url)) {
            mPlayer = new TXLivePlayer(mContext);
            mPlayer.setPlayerView(view);
            mPlayer.setPlayListener(new ITXLivePlayListener() {
                @Override
                public void onPlayEvent(final int event, Bundle param) {
                    deliver(new Event() {
                        @Override
                        public void on(IMLVBLiveRoomListener l) {
                            l.onDebugLog("[LiveRoom] 拉流回调Code=" + event);
                            // Every play event becomes a debug log line; only a network disconnect
                            // is also raised as onError.
                            if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                                l.onError(event, "play stream disconnected", new Bundle());
                            }
                        }
                    });
                }

                @Override
                public void onNetStatus(Bundle status) {
                }
            });
            mPlayer.startPlay(url, TXLiveConstants.PLAY_TYPE_LIVE_FLV);
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    /**
     * Leaves the room. When the anchor leaves, the room is closed and the others get
     * onRoomDestroy.
     */
    public void exitRoom(final IMLVBLiveRoomListener.ExitRoomCallback callback) {
        final Room room = mRoom;
        // Players are stopped even when no room is set.
        if (mPlayer != null) {
            mPlayer.stopPlay(true);
            mPlayer = null;
        }
        for (TXLivePlayer player : mRemotePlayers.values()) {
            player.stopPlay(true);
        }
        mRemotePlayers.clear();
        if (room != null) {
            // The creator's exit tells the others the room is gone, removes it from the registry
            // and stops the camera and push. Any other member first ends its own link, if it is
            // pushing, and is then announced as leaving.
            if (room.creator == this) {
                // The broadcast runs while this instance is still listed and mRoom is still set,
                // because broadcast reads the member list through mRoom.
                broadcast(new Event() {
                    @Override
                    public void on(IMLVBLiveRoomListener l) {
                        l.onRoomDestroy(room.id);
                    }
                });
                synchronized (ROOMS) {
                    ROOMS.remove(room.id);
                }
                stopLocalPreview();
                mPushURL = null;
            } else {
                if (mPushURL != null) {
                    quitJoinAnchor(null);
                }
                final AudienceInfo me = new AudienceInfo();
                me.userID = selfId();
                me.userName = mSelfName;
                me.userAvatar = mSelfAvatar;
                broadcast(new Event() {
                    @Override
                    public void on(IMLVBLiveRoomListener l) {
                        l.onAudienceExit(me);
                    }
                });
            }
            Runnable joinTimeout;
            // Leaving also withdraws a pending link request and cancels its timeout, so onTimeOut
            // can't fire after the exit; mJoinCallback is dropped for the same reason.
            synchronized (ROOMS) {
                room.members.remove(this);
                joinTimeout = room.joinRequests.remove(this);
            }
            if (joinTimeout != null) {
                mHandler.removeCallbacks(joinTimeout);
            }
            mJoinCallback = null;
            // mRoom is cleared last because broadcast and quitJoinAnchor above depend on it.
            mRoom = null;
        }
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        // An existing pusher, for example one made by getBeautyManager, is reused, so beauty
        // levels set earlier act on the same pusher.
        if (mPusher == null) {
            mPusher = new TXLivePusher(mContext);
        }
        // A new config is made on each preview start; setCameraMuteImage edits this object and
        // applies it again.
        mPushConfig = new TXLivePushConfig();
        mPusher.setConfig(mPushConfig);
        mPusher.startCameraPreview(view);
        // the preview starts with the front camera
        if (!frontCamera) {
            mPusher.switchCamera();
        }
    }

    public void stopLocalPreview() {
        if (mPusher != null) {
            mPusher.stopCameraPreview(true);
            // stopPusher runs only while a push address is set, that is after createRoom or
            // joinAnchor. The pusher is then dropped, so the next preview builds a new one.
            if (mPushURL != null) {
                mPusher.stopPusher();
            }
            mPusher = null;
        }
    }

    public void switchCamera() {
        if (mPusher != null) {
            mPusher.switchCamera();
        }
    }

    /** The picture pushed while the camera is paused. */
    public void setCameraMuteImage(Bitmap bitmap) {
        if (mPusher != null && mPushConfig != null) {
            mPushConfig.setPauseImg(bitmap);
            mPusher.setConfig(mPushConfig);
        }
    }

    public TXBeautyManager getBeautyManager() {
        // The pusher is created on demand so the beauty panel can work before the preview starts.
        if (mPusher == null) {
            mPusher = new TXLivePusher(mContext);
        }
        return mPusher.getBeautyManager();
    }

    /**
     * Audience: asks the anchor of the room to link. The anchor answers with responseJoinAnchor;
     * without an answer within 10 s the request times out.
     */
    public void requestJoinAnchor(final String reason, final IMLVBLiveRoomListener.RequestJoinAnchorCallback callback) {
        final Room room = mRoom;
        // The request goes to the room's creator; with no room or no creator, the callback gets
        // -1.
        final MLVBLiveRoom anchor = room == null ? null : room.creator;
        if (anchor == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(-1, "主播不在房间");
                }
            });
            return;
        }
        // Only the latest callback is kept. The timeout calls onTimeOut only if that callback is
        // still current, so an answer that came first wins.
        mJoinCallback = callback;
        Runnable timeout = new Runnable() {
            @Override
            public void run() {
                synchronized (ROOMS) {
                    room.joinRequests.remove(MLVBLiveRoom.this);
                }
                if (mJoinCallback == callback) {
                    mJoinCallback = null;
                    callback.onTimeOut();
                }
            }
        };
        // The timeout runnable is also the token stored in joinRequests; responseJoinAnchor and
        // exitRoom take it out and cancel it with removeCallbacks, which needs this same object.
        synchronized (ROOMS) {
            room.joinRequests.put(this, timeout);
        }
        mHandler.postDelayed(timeout, JOIN_ANCHOR_TIMEOUT);
        final AnchorInfo me = selfAnchorInfo(null);
        anchor.deliver(new Event() {
            @Override
            public void on(IMLVBLiveRoomListener l) {
                l.onRequestJoinAnchor(me, reason);
            }
        });
    }

    /**
     * Anchor: answers the link request of the member with the given userID.
     */
    public void responseJoinAnchor(String userID, final boolean agree, final String reason) {
        // The member is looked up by pid in this instance's room. An unknown id, or a request
        // already timed out or withdrawn, leaves the call with nothing to do.
        final MLVBLiveRoom member = member(userID);
        if (member == null) {
            return;
        }
        Runnable timeout;
        synchronized (ROOMS) {
            timeout = mRoom.joinRequests.remove(member);
        }
        if (timeout == null) {
            return;
        }
        // The timeout was posted on the member's handler, so it is cancelled there.
        member.mHandler.removeCallbacks(timeout);
        member.post(new Runnable() {
            @Override
            public void run() {
                // Reading and clearing mJoinCallback together makes the answer reach the callback
                // only once.
                IMLVBLiveRoomListener.RequestJoinAnchorCallback callback = member.mJoinCallback;
                member.mJoinCallback = null;
                if (callback != null) {
                    if (agree) {
                        callback.onAccept();
                    } else {
                        callback.onReject(reason);
                    }
                }
            }
        });
    }

    /**
     * Audience, once accepted: pushes the local preview (started with startLocalPreview) and shows
     * itself to the others with onAnchorEnter.
     */
    public void joinAnchor(final IMLVBLiveRoomListener.JoinAnchorCallback callback) {
        if (mRoom == null || mPusher == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(-1, mRoom == null ? "not in a room" : "no local preview");
                }
            });
            return;
        }
        // The link stream is named room id, underscore, pid, for example r1_u42, apart from the
        // anchor's r1 stream. Players get its FLV form and the pusher its RTMP form.
        mPushURL = streamURL(mRoom.id + "_" + selfId());
        mPusher.startPusher(rtmpURL(mRoom.id + "_" + selfId()));
        // onAnchorEnter carries the FLV address in accelerateURL, which startRemoteView then
        // plays.
        final AnchorInfo me = selfAnchorInfo(mPushURL);
        broadcast(new Event() {
            @Override
            public void on(IMLVBLiveRoomListener l) {
                l.onAnchorEnter(me);
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public void quitJoinAnchor(final IMLVBLiveRoomListener.QuitAnchorCallback callback) {
        // Only a member that is pushing and in a room stops and announces onAnchorExit; mPushURL
        // is cleared and the callback succeeds in every case.
        if (mPushURL != null && mRoom != null) {
            if (mPusher != null) {
                mPusher.stopPusher();
            }
            final AnchorInfo me = selfAnchorInfo(mPushURL);
            broadcast(new Event() {
                @Override
                public void on(IMLVBLiveRoomListener l) {
                    l.onAnchorExit(me);
                }
            });
        }
        mPushURL = null;
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    /** Anchor: ends the link of a member; it gets onKickoutJoinAnchor. */
    public void kickoutJoinAnchor(String userID) {
        // This only delivers onKickoutJoinAnchor; the member's push stops when that member calls
        // quitJoinAnchor.
        MLVBLiveRoom member = member(userID);
        if (member != null) {
            member.deliver(new Event() {
                @Override
                public void on(IMLVBLiveRoomListener l) {
                    l.onKickoutJoinAnchor();
                }
            });
        }
    }

    /** Plays the stream of a linked member (from onAnchorEnter) in the given view. */
    public void startRemoteView(AnchorInfo anchorInfo, TXCloudVideoView view, final IMLVBLiveRoomListener.PlayCallback callback) {
        TXLivePlayer player = new TXLivePlayer(mContext);
        player.setPlayerView(view);
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(final int event, final Bundle param) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // PLAY_EVT_PLAY_BEGIN maps to onBegin and any negative code maps to
                        // onError; every event, those two included, also goes to onEvent.
                        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                            callback.onBegin();
                        } else if (event < 0) {
                            callback.onError(event, "play error " + event);
                        }
                        callback.onEvent(event, param);
                    }
                });
            }

            @Override
            public void onNetStatus(Bundle status) {
            }
        });
        // There is one player per member id: starting again for the same id stops the older
        // player.
        TXLivePlayer old = mRemotePlayers.put(anchorInfo.userID, player);
        if (old != null) {
            old.stopPlay(true);
        }
        player.startPlay(anchorInfo.accelerateURL, TXLiveConstants.PLAY_TYPE_LIVE_FLV);
    }

    public void stopRemoteView(AnchorInfo anchorInfo) {
        TXLivePlayer player = mRemotePlayers.remove(anchorInfo.userID);
        if (player != null) {
            player.stopPlay(true);
        }
    }

    /**
     * Sends cmd + msg to the other members of the room (onRecvRoomCustomMsg).
     */
    public void sendRoomCustomMsg(final String cmd, final String message, final IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        // The sender never receives its own message, because broadcast skips this instance.
        final Room room = mRoom;
        if (room == null) {
            if (callback != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(-1, "not in a room");
                    }
                });
            }
            return;
        }
        // Id, name and avatar are captured now, so a later profile change doesn't alter a message
        // already sent.
        final String id = selfId();
        final String name = mSelfName;
        final String avatar = mSelfAvatar;
        broadcast(new Event() {
            @Override
            public void on(IMLVBLiveRoomListener l) {
                l.onRecvRoomCustomMsg(room.id, id, name, avatar, cmd, message);
            }
        });
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    /** Changes a numeric field of the room (e.g. the "praise" counter). */
    public void setCustomInfo(MLVBCommonDef.CustomFieldOp op, String key, int value, final IMLVBLiveRoomListener.SetCustomInfoCallback callback) {
        if (mRoom != null) {
            synchronized (ROOMS) {
                // The value is added to the stored one, which starts at 0: adding 1 three times to
                // "praise" leaves 3.
                Integer old = mRoom.customInfo.get(key);
                mRoom.customInfo.put(key, (old == null ? 0 : old) + value);
            }
        }
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The outcome is decided by mRoom when the posted callback runs, not when the
                    // field was changed.
                    if (mRoom == null) {
                        callback.onError(-1, "not in a room");
                    } else {
                        callback.onSuccess();
                    }
                }
            });
        }
    }

    private String selfId() {
        if (mSelf == null) {
            return "";
        }
        // Returns the pid when set, otherwise the userID, and an empty string when not logged in.
        return TextUtils.isEmpty(mSelf.userPID) ? mSelf.userID : mSelf.userPID;
    }

    private AnchorInfo selfAnchorInfo(String url) {
        AnchorInfo info = new AnchorInfo();
        info.userID = selfId();
        info.userName = mSelfName;
        info.userAvatar = mSelfAvatar;
        info.accelerateURL = url;
        return info;
    }

    /** Where a stream is played, as FLV over HTTP. */
    private String streamURL(String streamId) {
        // For streamId r1, this gives the ip string followed by /live/r1.flv.
        return mContext.getString(R.string.ip) + "/live/" + streamId + ".flv";
    }

    /** Where the same stream is pushed: RTMP, on the host of the server address. */
    private String rtmpURL(String streamId) {
        // Only the host of the ip string is kept, dropping its scheme, path and any port.
        return "rtmp://" + Uri.parse(mContext.getString(R.string.ip)).getHost() + "/live/" + streamId;
    }

    private MLVBLiveRoom member(String userID) {
        synchronized (ROOMS) {
            if (mRoom != null) {
                // Members are matched by pid, the same id they put in the events they send.
                for (MLVBLiveRoom m : mRoom.members) {
                    if (m.selfId().equals(userID)) {
                        return m;
                    }
                }
            }
        }
        return null;
    }

    /** Delivers an event to the listeners of the other members of the room. */
    private void broadcast(Event event) {
        List<MLVBLiveRoom> others;
        synchronized (ROOMS) {
            if (mRoom == null) {
                return;
            }
            // The member list is copied under the lock and delivered outside it, so deliver never
            // runs with the lock held.
            others = new ArrayList<>(mRoom.members);
        }
        for (MLVBLiveRoom m : others) {
            if (m != this) {
                m.deliver(event);
            }
        }
    }

    private void deliver(final Event event) {
        post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the event runs, so a listener set after sending still
                // gets it; an event with no listener is dropped.
                if (mListener != null) {
                    event.on(mListener);
                }
            }
        });
    }

    private void post(Runnable r) {
        mHandler.post(r);
    }
}
