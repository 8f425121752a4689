/*
 * Stand-in for ljq MvpFrameWork (com.ljq.mvpframework.view.BaseMvpView), written from the app's
 * callers; not the real library. Marker for the views a presenter talks to.
 */
package com.ljq.mvpframework.view;

public interface BaseMvpView {
}
