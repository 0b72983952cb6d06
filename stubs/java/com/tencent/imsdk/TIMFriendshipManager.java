// Stand-in for the Tencent IM SDK (native code, cannot run here). No IM cloud: each user's profile fields
// and friend list are kept in memory on this machine, and requests answer from them.
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps profile fields and friend sets per logged-in identifier in memory, and no request here
 * ever reaches onError.
 */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    private final Map<String, Map<String, Object>> profiles = new HashMap<>();
    private final Map<String, Set<String>> friends = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Stores the given profile fields (e.g. "Tag_Profile_IM_Nick") of the logged-in user. */
    public void modifySelfProfile(Map<String, Object> profile, TIMCallBack callBack) {
        String self = String.valueOf(TIMManager.getInstance().getLoginUser());
        Map<String, Object> stored = profiles.get(self);
        if (stored == null) {
            stored = new HashMap<>();
            profiles.put(self, stored);
        }
        stored.putAll(profile);
        TIMManager.success(callBack);
    }

    public void addFriend(TIMFriendRequest request, final TIMValueCallBack<TIMFriendResult> callBack) {
        String id = request.getIdentifier();
        // The friend is added at once, with no peer approval as the SDK may need.
        final TIMFriendResult result = myFriends().add(id)
                ? new TIMFriendResult(id, 0, "")
                : new TIMFriendResult(id, 30001, "Err_SNS_FriendAdd_Friend_Exist");
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(result);
            }
        });
    }

    /**
     * deleteType is ignored, and only the caller's own set changes.
     */
    public void deleteFriends(List<String> identifiers, int deleteType,
                              final TIMValueCallBack<List<TIMFriendResult>> callBack) {
        final List<TIMFriendResult> results = new ArrayList<>();
        for (String id : identifiers) {
            results.add(myFriends().remove(id) ? new TIMFriendResult(id, 0, "")
                    : new TIMFriendResult(id, -1, "not a friend"));
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(results);
            }
        });
    }

    private Set<String> myFriends() {
        String self = String.valueOf(TIMManager.getInstance().getLoginUser());
        Set<String> set = friends.get(self);
        if (set == null) {
            set = new LinkedHashSet<>();
            friends.put(self, set);
        }
        return set;
    }
}
