/*
 * Callbacks a presenter calls on this view to report request start, a string result, a failure
 * message, completion, and a separate send result.
 */
package com.syrelia.financeplatform.mvp.view;

import com.ljq.mvpframework.view.BaseMvpView;

public interface RegisterView extends BaseMvpView {
    void requestLoading();
    void resultSuccess(String data);
    void resultFailure(String msg);
    void requestComplete();
    void sendSuccess(String data);
}
