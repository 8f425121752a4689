// Stand-in for Tencent IM's old TIM API (not the real SDK), written from the app's callers:
// called on the main thread with messages that reach the user logged in here (C2C and group).
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
