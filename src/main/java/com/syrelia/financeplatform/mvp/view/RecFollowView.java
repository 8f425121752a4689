/*
 * Callbacks a presenter calls on this view for a loaded string result, a failure message,
 * completion, and separate follow and nice results, with no loading-start callback.
 */
package com.syrelia.financeplatform.mvp.view;

import com.ljq.mvpframework.view.BaseMvpView;

public interface RecFollowView extends BaseMvpView {
    void resultSuccess(String data);
    void resultFailure(String msg);
    void followSuccess(String data);
    void requestComplete();
    void niceSuccess(String data);

}
