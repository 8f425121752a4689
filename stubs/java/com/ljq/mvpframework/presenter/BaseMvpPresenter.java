/*
 * Stand-in for ljq MvpFrameWork (com.ljq.mvpframework.presenter.BaseMvpPresenter), written from the
 * app's callers; not the real library. Holds the view between attach and detach.
 */
package com.ljq.mvpframework.presenter;

import com.ljq.mvpframework.view.BaseMvpView;

public class BaseMvpPresenter<V extends BaseMvpView> {
    private V mMvpView;

    public void onAttachMvpView(V mvpView) {
        mMvpView = mvpView;
    }

    public void onDetachMvpView() {
        mMvpView = null;
    }

    /** The attached view, or null once the screen is destroyed. */
    public V getMvpView() {
        return mMvpView;
    }
}
