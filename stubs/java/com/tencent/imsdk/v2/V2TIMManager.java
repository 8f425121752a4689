// Stand-in for Tencent IM's V2TIM API (not the real SDK), written from the app's callers:
// login state, groups, text messages, profile and the simple message listeners, all on the shared
// ImStore that the old TIM API uses too. There is no server: a message goes to whoever is logged
// in in this process (see ImStore.send).
package com.tencent.imsdk.v2;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.imsdk.ImStore;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1, V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager();
    private static final V2TIMGroupManager GROUPS = new V2TIMGroupManager();
    private static final V2TIMFriendshipManager FRIENDS = new V2TIMFriendshipManager();
    private static final V2TIMOfflinePushManager PUSH = new V2TIMOfflinePushManager();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGES;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUPS;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDS;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return PUSH;
    }

    /**
     * initSDK ignores the context, sdkAppID and config and always returns true in this stub,
     * whereas the real SDK uses the sdkAppID to tie the client to an app.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        ImStore.inited = true;
        return true;
    }

    public void unInitSDK() {
        ImStore.inited = false;
        ImStore.user = null;
    }

    /**
     * Any non-empty userSig is accepted here, unlike the real SDK, where the server verifies the
     * signature before login succeeds.
     */
    public void login(String userID, String userSig, V2TIMCallback cb) {
        Integer err = null;
        if (!ImStore.inited) err = ImStore.ERR_NOT_INIT;
        else if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) err = ImStore.ERR_INVALID;
        if (err == null) ImStore.user = userID;
        done(err, cb);
    }

    public void logout(V2TIMCallback cb) {
        ImStore.user = null;
        done(null, cb);
    }

    public String getLoginUser() {
        return ImStore.user;
    }

    public int getLoginStatus() {
        return ImStore.user == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    public void joinGroup(String groupID, String message, V2TIMCallback cb) {
        Integer err = ImStore.check(null);
        if (err == null) ImStore.join(groupID, ImStore.user);
        done(err, cb);
    }

    public void quitGroup(String groupID, V2TIMCallback cb) {
        Integer err = ImStore.check(groupID);
        if (err == null) ImStore.groups.get(groupID).remove(ImStore.user);
        done(err, cb);
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> cb) {
        Integer err = ImStore.check(null);
        ImStore.Msg m = err == null ? ImStore.send(ImStore.user, userID, false, text) : null;
        done(err, m == null ? null : new V2TIMMessage(m), cb);
        return m == null ? null : m.id;
    }

    /**
     * priority is ignored in this stub, while the real SDK applies it as the message priority.
     */
    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> cb) {
        Integer err = ImStore.check(groupID);
        ImStore.Msg m = err == null ? ImStore.send(ImStore.user, groupID, true, text) : null;
        done(err, m == null ? null : new V2TIMMessage(m), cb);
        return m == null ? null : m.id;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (!ImStore.listeners.contains(listener)) ImStore.listeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        ImStore.listeners.remove(listener);
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback cb) {
        Integer err = ImStore.check(null);
        if (err == null && info.getNickName() != null) ImStore.nickNames.put(ImStore.user, info.getNickName());
        if (err == null && info.getFaceUrl() != null) ImStore.faceUrls.put(ImStore.user, info.getFaceUrl());
        done(err, cb);
    }

    static void done(Integer err, V2TIMCallback cb) {
        ImStore.post(() -> {
            if (err == null) cb.onSuccess();
            else cb.onError(err, ImStore.desc(err));
        });
    }

    static <T> void done(Integer err, T value, V2TIMValueCallback<T> cb) {
        ImStore.post(() -> {
            if (err == null) cb.onSuccess(value);
            else cb.onError(err, ImStore.desc(err));
        });
    }
}
