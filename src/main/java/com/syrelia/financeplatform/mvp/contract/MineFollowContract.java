package com.syrelia.financeplatform.mvp.contract;

/**
 * The followed-teachers feed: the same callbacks as RecFollowView, for the Dagger-built presenter.
 */
public interface MineFollowContract {

    interface View {
        void requestComplete();

        void resultSuccess(String json);

        void followSuccess(String json);

        void niceSuccess(String json);

        void resultFailure(String msg);
    }
}
