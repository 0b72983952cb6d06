// Stand-in for the Tencent IM SDK (native code, cannot run here). No IM cloud: the groups each user has
// joined are kept in memory on this machine; a join request is granted unless the user is already a member.
package com.tencent.imsdk;

import java.util.HashSet;
import java.util.Set;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();
    private final Set<String> memberships = new HashSet<>();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(String groupId, String reason, final TIMCallBack callBack) {
        String key = TIMManager.getInstance().getLoginUser() + "/" + groupId;
        if (memberships.add(key)) {
            TIMManager.success(callBack);
            return;
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(10013, "already group member");
            }
        });
    }
}
