// Stand-in for Tencent IM's old TIM API (not the real SDK), written from the app's callers:
// the kind of a message element. This stand-in only makes text elements; the tips kinds exist for
// the app's checks.
package com.tencent.imsdk;

public enum TIMElemType {
    Text, GroupTips, GroupSystem
}
