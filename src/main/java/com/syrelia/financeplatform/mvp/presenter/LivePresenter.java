package com.syrelia.financeplatform.mvp.presenter;

import android.util.Log;

import com.ljq.mvpframework.presenter.BaseMvpPresenter;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.mvp.view.LiveView;
import com.tencent.imsdk.TIMCallBack;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The teacher's own live room: fetches the push address and chat group, and ends the broadcast.
 */
public class LivePresenter extends BaseMvpPresenter<LiveView> {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Result of leaving the chat group when the room closes; only logged.
     */
    public TIMCallBack quitGroupCallBack = new TIMCallBack() {
        @Override
        public void onError(int code, String desc) {
            Log.e("tag", "quitGroup failed, code:" + code + "|msg: " + desc);
        }

        @Override
        public void onSuccess() {
            Log.e("tag", "quitGroup succ");
        }
    };

    public void onGetLive(String token, String liveId) {
        getMvpView().requestLoading();
        Requests.post(ApiConfig.PUSH_LIVE_URL, Requests.params("token", token, "liveId", liveId), compositeDisposable,
                result -> {
                    getMvpView().requestComplete();
                    getMvpView().resultSuccess(result);
                },
                throwable -> getMvpView().resultFailure(throwable.toString()));
    }

    public void stopLive(String token, String liveId) {
        Requests.post(ApiConfig.STOP_LIVE_URL, Requests.params("token", token, "liveId", liveId), compositeDisposable,
                result -> getMvpView().stopSuccess(result),
                throwable -> getMvpView().resultFailure(throwable.toString()));
    }

    /**
     * The screen never disposes this presenter itself, so its requests end with the view.
     */
    @Override
    public void onDetachMvpView() {
        super.onDetachMvpView();
        compositeDisposable.clear();
    }
}
