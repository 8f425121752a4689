// Stand-in for Tencent IM's old TIM API (not the real SDK), written from the app's callers:
// joining and leaving groups and reading their member counts, on the shared ImStore (the same
// groups the V2TIM API sees).
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        Integer err = ImStore.check(null);
        if (err == null) ImStore.join(groupId, ImStore.user);
        done(err, cb);
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        Integer err = ImStore.check(groupId);
        if (err == null) ImStore.groups.get(groupId).remove(ImStore.user);
        done(err, cb);
    }

    public void getGroupInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfoResult>> cb) {
        Integer err = ImStore.check(null);
        List<TIMGroupDetailInfoResult> out = new ArrayList<>();
        for (String id : groupIds) {
            Map<String, String> members = ImStore.groups.get(id);
            out.add(new TIMGroupDetailInfoResult(id, members == null ? 0 : members.size()));
        }
        ImStore.post(() -> {
            if (err == null) cb.onSuccess(out);
            else cb.onError(err, ImStore.desc(err));
        });
    }

    private static void done(Integer err, TIMCallBack cb) {
        ImStore.post(() -> {
            if (err == null) cb.onSuccess();
            else cb.onError(err, ImStore.desc(err));
        });
    }
}
