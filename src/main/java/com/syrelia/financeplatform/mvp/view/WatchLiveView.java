/*
 * Two callbacks only: a string result or a failure message, with no loading or completion hooks.
 */
package com.syrelia.financeplatform.mvp.view;

import com.ljq.mvpframework.view.BaseMvpView;

public interface WatchLiveView extends BaseMvpView {
    void resultSuccess(String data);
    void resultFailure(String msg);
}
