// Stand-in for Tencent IM's V2TIM API (not the real SDK), written from the app's callers:
// friend lists kept in ImStore; adding a friend links both users (no approval is asked for).
package com.tencent.imsdk.v2;

import com.tencent.imsdk.ImStore;

import java.util.HashSet;

public class V2TIMFriendshipManager {
    V2TIMFriendshipManager() {
    }

    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> cb) {
        Integer err = ImStore.check(null);
        if (err == null) {
            String me = ImStore.user, other = application.getUserID();
            if (!ImStore.friends.containsKey(me)) ImStore.friends.put(me, new HashSet<>());
            if (!ImStore.friends.containsKey(other)) ImStore.friends.put(other, new HashSet<>());
            ImStore.friends.get(me).add(other);
            ImStore.friends.get(other).add(me);
        }
        V2TIMManager.done(err, new V2TIMFriendOperationResult(application.getUserID(), 0), cb);
    }
}
