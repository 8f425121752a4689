/*
 * Sends the questionnaire result for the signed-in user through IService.insertGrade, using the
 * Retrofit client that adds the token header, and hands the reply back on the main thread. The
 * userId is read from the session preferences, so a missing one is sent as an empty string.
 */
package com.syrelia.financeplatform.mvp.presenter;

import android.content.Context;

import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.IService;
import com.syrelia.financeplatform.mvp.view.QuestionView;
import com.syrelia.financeplatform.network.MyObserver;
import com.syrelia.financeplatform.network.RetrofitUtil;
import com.syrelia.financeplatform.network.XResponse;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.view.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves the questionnaire's score and risk type for the user; code 1 reports onSucceed.
 */
public class QuestionPresenter {
    private final Context context;
    private final QuestionView view;

    public QuestionPresenter(Context context, QuestionView view) {
        this.context = context;
        this.view = view;
    }

    public void insertGrade(int score, String types) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferencesUtil.getInstance(context).getStringValue("userId", ""));
        params.put("score", String.valueOf(score));
        params.put("types", types);
        // subscribeOn puts the request on the io scheduler wherever it sits in the chain, and
        // observeOn moves onNext to the main thread, so the view callback and the toast run there.
        RetrofitUtil.getRetrofitUtil().getRetrofitToken(App.BaseUrl).create(IService.class).insertGrade(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse>(context) {
                    @Override
                    public void onNext(XResponse xResponse) {
                        super.onNext(xResponse);
                        // Only code 1 counts as success. Any other code shows the server's message
                        // as a toast, and the view is not told.
                        if (xResponse.getCode() == 1) {
                            view.onSucceed();
                        } else {
                            ToastUtils.showMsg(context, xResponse.getMessage());
                        }
                    }
                });
    }
}
