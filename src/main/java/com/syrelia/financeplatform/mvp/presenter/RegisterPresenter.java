/*
 * Checks the registration fields in order and stops at the first bad one with a toast. Only when
 * all of them pass does it show loading and post the phone, code, password and push registration
 * id. Sending the SMS code checks only the phone. Replies arrive as trimmed text on the main
 * thread, and pending subscriptions are cleared when the view detaches.
 */
package com.syrelia.financeplatform.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ljq.mvpframework.presenter.BaseMvpPresenter;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.mvp.view.RegisterView;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Registration and its SMS code. The fields are checked here; a bad one is reported with a toast
 * and nothing is sent.
 */
public class RegisterPresenter extends BaseMvpPresenter<RegisterView> {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void register(Context mContext, String phone, String code, String psw, String confirmPsw, String jpushId) {
        if (!Tools.isMobile(phone)) {
            Toast.makeText(mContext, "手机号有误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // A null confirmation also fails here, because equals returns false for null. psw cannot
        // be null at this point, since isEmpty returned false for it.
        if (!psw.equals(confirmPsw)) {
            Toast.makeText(mContext, "两次密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        // Loading is shown only after every check has passed, so a rejected form never starts it.
        getMvpView().requestLoading();
        Requests.post(ApiConfig.REGISTER_URL,
                Requests.params("phone", phone, "code", code, "password", psw, "registrationId", jpushId),
                compositeDisposable,
                result -> {
                    getMvpView().requestComplete();
                    getMvpView().resultSuccess(result);
                },
                throwable -> getMvpView().resultFailure(throwable.toString()));
    }

    /**
     * Any reply starts the countdown in sendSuccess.
     */
    public void sendCode(Context mContext, String phone) {
        if (!Tools.isMobile(phone)) {
            Toast.makeText(mContext, "手机号有误", Toast.LENGTH_SHORT).show();
            return;
        }
        Requests.post(ApiConfig.SEND_CODE_URL, Requests.params("phone", phone), compositeDisposable,
                result -> getMvpView().sendSuccess(result),
                throwable -> getMvpView().resultFailure(throwable.toString()));
    }

    @Override
    public void onDetachMvpView() {
        // clear cancels pending requests but keeps the container usable, so requests sent after
        // the view attaches again still go through.
        compositeDisposable.clear();
        super.onDetachMvpView();
    }
}
