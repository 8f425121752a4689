package com.syrelia.financeplatform.mvp.presenter;

import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.mvp.contract.MineFollowContract;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * The feed of followed teachers: its pages, liking a post and following its teacher. Built by
 * Dagger with the view from MineFollowModule.
 */
public class MineFollowPresenter {
    private final MineFollowContract.View view;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Inject
    public MineFollowPresenter(MineFollowContract.View view) {
        this.view = view;
    }

    public void onGetData(String token, int page) {
        Requests.post(ApiConfig.MINE_FOLLOW_URL, Requests.params("token", token, "pageNum", String.valueOf(page)),
                compositeDisposable,
                result -> {
                    view.requestComplete();
                    view.resultSuccess(result);
                },
                throwable -> view.resultFailure(throwable.toString()));
    }

    /**
     * Toggles the like of the post with this id.
     */
    public void nice(String token, String id) {
        Requests.post(ApiConfig.NICE_URL, Requests.params("token", token, "productionId", id), compositeDisposable,
                view::niceSuccess,
                throwable -> view.resultFailure(throwable.toString()));
    }

    /**
     * Toggles following the teacher; isFollow is the current state.
     */
    public void follow(String userId, String accountTeacherId, String isFollow) {
        Requests.post(ApiConfig.FOLLOW_URL,
                Requests.params("accountInfoId", userId, "analystTeacherId", accountTeacherId, "isAttention", isFollow),
                compositeDisposable,
                view::followSuccess,
                throwable -> view.resultFailure(throwable.toString()));
    }

    public void dispose() {
        compositeDisposable.dispose();
    }
}
