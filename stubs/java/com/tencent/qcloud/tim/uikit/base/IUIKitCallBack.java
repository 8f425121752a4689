// Stand-in for TUIKit (Tencent IM UI kit; not the real library), written from the app's callers:
// the result of a TUIKit operation, on the main thread.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
