// Stand-in for TUIKit (Tencent IM UI kit; not the real library), written from the app's callers:
// called when a popup menu action is chosen, with the list position and its item.
package com.tencent.qcloud.tim.uikit.component.action;

public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
