// Stand-in for Tencent IM's V2TIM API (not the real SDK), written from the app's callers:
// reads groups from ImStore (the same groups the old TIM API joins).
package com.tencent.imsdk.v2;

import com.tencent.imsdk.ImStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class V2TIMGroupManager {
    V2TIMGroupManager() {
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> cb) {
        List<V2TIMGroupInfoResult> out = new ArrayList<>();
        for (String id : groupIDList) {
            Map<String, String> members = ImStore.groups.get(id);
            out.add(new V2TIMGroupInfoResult(members == null ? 10010 : 0,
                    new V2TIMGroupInfo(id, members == null ? 0 : members.size())));
        }
        V2TIMManager.done(ImStore.check(null), out, cb);
    }
}
