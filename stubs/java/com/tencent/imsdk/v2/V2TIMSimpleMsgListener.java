// Stand-in for Tencent IM's V2TIM API (not the real SDK), written from the app's callers:
// called on the main thread with group text messages for the user logged in here.
package com.tencent.imsdk.v2;

public abstract class V2TIMSimpleMsgListener {
    public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
    }
}
