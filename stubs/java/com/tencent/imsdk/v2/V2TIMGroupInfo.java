// Stand-in for Tencent IM's V2TIM API (not the real SDK), written from the app's callers:
// a group's id and how many users have joined it.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    private final String groupID;
    private final int memberCount;

    V2TIMGroupInfo(String groupID, int memberCount) {
        this.groupID = groupID;
        this.memberCount = memberCount;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getMemberCount() {
        return memberCount;
    }
}
