// Stand-in for Tencent IM's old TIM API (not the real SDK), written from the app's callers:
// the kind of conversation.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C, Group
}
