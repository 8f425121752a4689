/*
 * Callbacks a presenter calls on this view to report request start, a string result, a failure
 * message, and completion.
 */
package com.syrelia.financeplatform.mvp.view;

import com.ljq.mvpframework.view.BaseMvpView;

public interface MainView extends BaseMvpView {
    void requestLoading();
    void resultSuccess(String data);
    void resultFailure(String msg);
    void requestComplete();
}
