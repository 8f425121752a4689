// Stand-in for Tencent IM's old TIM API (not the real SDK), written from the app's callers:
// the result of an operation without a value, delivered on the main thread.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
