/*
 * Requests the recommended feed by page and toggles a post's like or a teacher's follow state,
 * each as a form POST through Requests. Replies arrive as trimmed text on the main thread and go
 * to the view attached through BaseMvpPresenter, which is looked up when the reply comes in. Every
 * failure goes to resultFailure as the error's text. All subscriptions share one
 * CompositeDisposable, which dispose ends.
 */
package com.syrelia.financeplatform.mvp.presenter;

import com.ljq.mvpframework.presenter.BaseMvpPresenter;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.mvp.view.RecFollowView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The recommended feed: its pages, liking a post and following its teacher.
 */
public class RecFollowPresenter extends BaseMvpPresenter<RecFollowView> {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void onGetData(String token, int page) {
        Requests.post(ApiConfig.REC_FOLLOW_URL, Requests.params("token", token, "pageNum", String.valueOf(page)),
                compositeDisposable,
                result -> {
                    // requestComplete comes before resultSuccess, so the view leaves its loading
                    // state before it receives the page.
                    getMvpView().requestComplete();
                    getMvpView().resultSuccess(result);
                },
                throwable -> getMvpView().resultFailure(throwable.toString()));
    }

    /**
     * Toggles the like of the post with this id.
     */
    public void nice(String token, String id) {
        Requests.post(ApiConfig.NICE_URL, Requests.params("token", token, "productionId", id), compositeDisposable,
                result -> getMvpView().niceSuccess(result),
                throwable -> getMvpView().resultFailure(throwable.toString()));
    }

    /**
     * Toggles following the teacher; isFollow is the current state.
     */
    public void follow(String userId, String accountTeacherId, String isFollow) {
        Requests.post(ApiConfig.FOLLOW_URL,
                Requests.params("accountInfoId", userId, "analystTeacherId", accountTeacherId, "isAttention", isFollow),
                compositeDisposable,
                result -> getMvpView().followSuccess(result),
                throwable -> getMvpView().resultFailure(throwable.toString()));
    }

    /**
     * Once disposed, the container also disposes anything added later, so requests made after this
     * never deliver a reply.
     */
    public void dispose() {
        compositeDisposable.dispose();
    }
}
