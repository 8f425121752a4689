// Stand-in for Tencent IM's V2TIM API (not the real SDK), written from the app's callers:
// called on the main thread with every new message for the user logged in here, and with the
// read receipts of that user's C2C chats.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
    }
}
