// Stand-in for Tencent IM's V2TIM API (not the real SDK), written from the app's callers:
// the sender of a group message: user id, profile nickname and group name card.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    private final String userID, nickName, nameCard;

    public V2TIMGroupMemberInfo(String userID, String nickName, String nameCard) {
        this.userID = userID;
        this.nickName = nickName;
        this.nameCard = nameCard;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNameCard() {
        return nameCard;
    }
}
