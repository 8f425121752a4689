// Stand-in for Tencent IM's V2TIM API (not the real SDK), written from the app's callers:
// a read receipt: the user who read the C2C chat.
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
    private final String userID;

    public V2TIMMessageReceipt(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}
