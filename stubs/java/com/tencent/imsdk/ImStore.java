// Stand-in for Tencent IM (not the real SDK), written from the app's callers: the one in-memory
// state that both the V2TIM API and the older TIM API work on (login, profiles, friends, group
// members, the message store and the registered message listeners). This process is the whole
// "server": a message is kept here and handed to the listeners of the user logged in here.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ImStore {

    /** One stored message; target is the receiving user or the group id. */
    public static final class Msg {
        public final String id, sender, target, text, nickName, nameCard;
        public final boolean group;

        Msg(String id, String sender, String target, boolean group, String text, String nickName, String nameCard) {
            this.id = id;
            this.sender = sender;
            this.target = target;
            this.group = group;
            this.text = text;
            this.nickName = nickName;
            this.nameCard = nameCard;
        }
    }

    public static final int ERR_NOT_INIT = 6013, ERR_NOT_LOGIN = 6014, ERR_INVALID = 6017, ERR_NOT_MEMBER = 10007;

    public static boolean inited;
    /** The user logged in in this process, or null. */
    public static String user;
    public static Object pushConfig;
    public static final Map<String, String> nickNames = new HashMap<>(), faceUrls = new HashMap<>();
    public static final Map<String, Set<String>> friends = new HashMap<>();
    /** group id -> (member -> name card), in joining order. */
    public static final Map<String, Map<String, String>> groups = new HashMap<>();
    public static final List<Msg> messages = new ArrayList<>();
    /** V2TIMAdvancedMsgListener, V2TIMSimpleMsgListener and TIMMessageListener objects. */
    public static final List<Object> listeners = new ArrayList<>();
    /** Run when the user logged in here is forced offline. */
    public static final List<Runnable> kickListeners = new ArrayList<>();
    /** Per "me|peer": pinned conversations, and the store size when the conversation was deleted. */
    public static final Set<String> pinned = new HashSet<>();
    public static final Map<String, Integer> clearedAt = new HashMap<>();

    private ImStore() {
    }

    /** Callbacks come on the main thread, as with the real SDK. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Null when the call may go ahead, else the error code: not logged in, or not in the group. */
    public static Integer check(String groupId) {
        if (user == null) return ERR_NOT_LOGIN;
        if (groupId != null && (!groups.containsKey(groupId) || !groups.get(groupId).containsKey(user))) return ERR_NOT_MEMBER;
        return null;
    }

    public static String desc(int err) {
        return err == ERR_NOT_LOGIN ? "not logged in" : err == ERR_NOT_INIT ? "sdk not initialized"
                : err == ERR_INVALID ? "invalid parameters" : "not a group member";
    }

    public static void join(String groupId, String member) {
        Map<String, String> members = groups.get(groupId);
        if (members == null) groups.put(groupId, members = new LinkedHashMap<>());
        if (!members.containsKey(member)) members.put(member, "");
    }

    /**
     * Stores a message and hands it to the listeners here when it is for the user logged in here:
     * a C2C message to that user, or a group message from someone else in a group that user is in.
     */
    public static Msg send(String sender, String target, boolean group, String text) {
        Map<String, String> members = group ? groups.get(target) : null;
        Msg m = new Msg(sender + "-" + messages.size(), sender, target, group, text, nickNames.get(sender),
                members == null ? null : members.get(sender));
        messages.add(m);
        boolean forMe = group ? members != null && user != null && !sender.equals(user) && members.containsKey(user)
                : target.equals(user);
        if (forMe) post(() -> {
            for (Object l : new ArrayList<>(listeners)) {
                if (l instanceof V2TIMAdvancedMsgListener) {
                    ((V2TIMAdvancedMsgListener) l).onRecvNewMessage(new V2TIMMessage(m));
                } else if (l instanceof V2TIMSimpleMsgListener && m.group) {
                    ((V2TIMSimpleMsgListener) l).onRecvGroupTextMessage(m.id, m.target,
                            new V2TIMGroupMemberInfo(m.sender, m.nickName, m.nameCard), m.text);
                } else if (l instanceof TIMMessageListener) {
                    ((TIMMessageListener) l).onNewMessages(Collections.singletonList(new TIMMessage(m)));
                }
            }
        });
        return m;
    }

    /** reader has read the chat with peer; the peer, when logged in here, gets a read receipt. */
    public static void markRead(String reader, String peer) {
        if (!peer.equals(user)) return;
        post(() -> {
            for (Object l : new ArrayList<>(listeners)) {
                if (l instanceof V2TIMAdvancedMsgListener) {
                    ((V2TIMAdvancedMsgListener) l).onRecvC2CReadReceipt(
                            Collections.singletonList(new V2TIMMessageReceipt(reader)));
                }
            }
        });
    }

    /** The user, when logged in here, is forced offline (as by a login on another device). */
    public static void kick(String userId) {
        if (!userId.equals(user)) return;
        user = null;
        for (Runnable r : new ArrayList<>(kickListeners)) post(r);
    }

    private static String key(String me, String peer) {
        return me + "|" + peer;
    }

    /** The C2C messages between me and peer since the conversation was last deleted, oldest first. */
    public static List<Msg> history(String me, String peer) {
        List<Msg> out = new ArrayList<>();
        Integer from = clearedAt.get(key(me, peer));
        for (int i = from == null ? 0 : from; i < messages.size(); i++) {
            Msg m = messages.get(i);
            if (!m.group && (m.sender.equals(me) && m.target.equals(peer) || m.sender.equals(peer) && m.target.equals(me))) out.add(m);
        }
        return out;
    }

    /** me's C2C conversations as peer -> last text: pinned ones first, then the most recent first. */
    public static Map<String, String> conversations(String me) {
        Map<String, String> recent = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Msg m = messages.get(i);
            String peer = m.sender.equals(me) ? m.target : m.target.equals(me) ? m.sender : null;
            if (m.group || peer == null || recent.containsKey(peer)) continue;
            Integer from = clearedAt.get(key(me, peer));
            if (from == null || i >= from) recent.put(peer, m.text);
        }
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : recent.entrySet()) if (isPinned(me, e.getKey())) out.put(e.getKey(), e.getValue());
        out.putAll(recent);
        return out;
    }

    public static boolean isPinned(String me, String peer) {
        return pinned.contains(key(me, peer));
    }

    public static void setPinned(String me, String peer, boolean top) {
        if (top) pinned.add(key(me, peer));
        else pinned.remove(key(me, peer));
    }

    public static void deleteConversation(String me, String peer) {
        clearedAt.put(key(me, peer), messages.size());
        pinned.remove(key(me, peer));
    }
}
