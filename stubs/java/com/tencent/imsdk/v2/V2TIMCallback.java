// Stand-in for Tencent IM's V2TIM API (not the real SDK), written from the app's callers:
// the result of an operation without a value, delivered on the main thread.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
