/*
 * Loads a live room's replay videos by page through Requests and passes the reply text or the
 * error text to the attached view. The three TIMCallBack fields cover joining the chat group,
 * changing member info and quitting. Each one only logs its outcome under the action's name.
 */
package com.syrelia.financeplatform.mvp.presenter;

import android.util.Log;

import com.ljq.mvpframework.presenter.BaseMvpPresenter;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.mvp.view.WatchLiveView;
import com.tencent.imsdk.TIMCallBack;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A viewer's live room: the replay list, and the results of joining, renaming in and leaving the
 * chat group, which are only logged.
 */
public class WatchLivePresenter extends BaseMvpPresenter<WatchLiveView> {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public TIMCallBack joinTimCallBack = new LogCallBack("applyJoinGroup");
    public TIMCallBack modifyTimCallBack = new LogCallBack("modifyMemberInfo");
    public TIMCallBack quitGroupCallBack = new LogCallBack("quitGroup");

    public void backVideo(String productionInfoId, int page) {
        Requests.post(ApiConfig.BACK_VIDEO_URL,
                Requests.params("productionInfoId", productionInfoId, "pageNum", String.valueOf(page)),
                compositeDisposable,
                result -> getMvpView().resultSuccess(result),
                throwable -> getMvpView().resultFailure(throwable.toString()));
    }

    /**
     * After dispose, replay pages requested later are dropped at once, because a disposed
     * CompositeDisposable disposes whatever is added to it.
     */
    public void dispose() {
        compositeDisposable.dispose();
    }

    /**
     * Logs at error level under the tag "tag" for success as well as failure, so both show under
     * one filter, e.g. "applyJoinGroup succ".
     */
    private static class LogCallBack implements TIMCallBack {
        private final String action;

        LogCallBack(String action) {
            this.action = action;
        }

        @Override
        public void onError(int code, String desc) {
            Log.e("tag", action + " failed, code:" + code + "|msg: " + desc);
        }

        @Override
        public void onSuccess() {
            Log.e("tag", action + " succ");
        }
    }
}
