// Stand-in for Tencent IM's old TIM API (not the real SDK), written from the app's callers:
// changes a member's name card in a group of the shared ImStore; later group messages from that
// member carry it.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.ImStore;
import com.tencent.imsdk.TIMCallBack;

import java.util.Map;

public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt INSTANCE = new TIMGroupManagerExt();

    public static TIMGroupManagerExt getInstance() {
        return INSTANCE;
    }

    public void modifyMemberInfo(ModifyMemberInfoParam param, TIMCallBack cb) {
        Integer err = ImStore.check(param.groupId);
        Map<String, String> members = err == null ? ImStore.groups.get(param.groupId) : null;
        if (members != null && !members.containsKey(param.identifier)) err = ImStore.ERR_NOT_MEMBER;
        else if (members != null && param.nameCard != null) members.put(param.identifier, param.nameCard);
        Integer e = err;
        ImStore.post(() -> {
            if (e == null) cb.onSuccess();
            else cb.onError(e, ImStore.desc(e));
        });
    }

    public static class ModifyMemberInfoParam {
        private final String groupId, identifier;
        private String nameCard;

        public ModifyMemberInfoParam(String groupId, String identifier) {
            this.groupId = groupId;
            this.identifier = identifier;
        }

        public ModifyMemberInfoParam setNameCard(String nameCard) {
            this.nameCard = nameCard;
            return this;
        }
    }
}
