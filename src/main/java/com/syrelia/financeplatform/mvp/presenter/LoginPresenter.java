package com.syrelia.financeplatform.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import com.ljq.mvpframework.presenter.BaseMvpPresenter;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.mvp.view.LoginView;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

/**
 * Password login and WeChat login. Both answer through the LoginView: requestLoading when sent,
 * then requestComplete and resultSuccess / wechatSuccess with the reply text, or resultFailure.
 */
public class LoginPresenter extends BaseMvpPresenter<LoginView> {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Phone and password are sent as given, with the JPush registration id.
     */
    public void login(Context mContext, String phone, String psw, String jpushId) {
        getMvpView().requestLoading();
        Requests.post(ApiConfig.LGOIN_URL,
                Requests.params("phone", phone, "password", psw, "registrationId", jpushId),
                compositeDisposable,
                result -> {
                    getMvpView().requestComplete();
                    getMvpView().resultSuccess(result);
                },
                throwable -> getMvpView().resultFailure(throwable.toString()));
    }

    /**
     * Asks WeChat (through Umeng) for the user's profile, keeps the openid for binding a phone
     * later, then logs in with it. A failed authorisation ends in resultFailure.
     */
    public void loginWechat(Context mContext, String jpushId) {
        UMShareAPI.get(mContext).getPlatformInfo((Activity) mContext, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                SharedPreferencesUtil.getInstance(mContext).setStringValue("openid", data.get("openid"));
                getMvpView().requestLoading();
                Requests.post(ApiConfig.LOGIN_WECHAT_URL,
                        Requests.params("openId", data.get("openid"), "nickName", data.get("name"),
                                "headimg", data.get("iconurl"), "registrationId", jpushId),
                        compositeDisposable,
                        result -> {
                            getMvpView().requestComplete();
                            getMvpView().wechatSuccess(result);
                        },
                        throwable -> getMvpView().resultFailure(throwable.toString()));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                getMvpView().resultFailure(throwable.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {

            }
        });
    }

    /**
     * Cancels the requests still running, so no result reaches a closed screen.
     */
    public void dispose() {
        compositeDisposable.dispose();
    }
}
