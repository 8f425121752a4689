package com.syrelia.financeplatform.interfaces;

/**
 * Callbacks of ComGetDataTask: pull-down refresh (mode 1) or load-more (mode 2), then completion.
 */
public interface OnComRefreshListener {
    void onPullDownRefresh();

    void onPullToRefresh();

    void onRefreshComplete();
}
