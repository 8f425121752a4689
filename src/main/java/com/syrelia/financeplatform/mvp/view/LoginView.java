/*
 * Callbacks a presenter calls on this view to report request start, a string result or failure
 * message, a separate wechatSuccess result, and completion.
 */
package com.syrelia.financeplatform.mvp.view;

import com.ljq.mvpframework.view.BaseMvpView;

public interface LoginView extends BaseMvpView {
    void requestLoading();
    void resultSuccess(String data);
    void resultFailure(String msg);
    void wechatSuccess(String data);
    void requestComplete();
}
