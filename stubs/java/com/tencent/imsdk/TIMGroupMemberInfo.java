// Stand-in for Tencent IM's old TIM API (not the real SDK), written from the app's callers:
// the sender's profile in a group (its name card, set with TIMGroupManagerExt.modifyMemberInfo).
package com.tencent.imsdk;

public class TIMGroupMemberInfo {
    private final String user, nameCard;

    TIMGroupMemberInfo(String user, String nameCard) {
        this.user = user;
        this.nameCard = nameCard;
    }

    public String getUser() {
        return user;
    }

    public String getNameCard() {
        return nameCard;
    }
}
