/*
 * Lets the signed-in user submit the introduction text for their lecturer page. init sets the
 * title bar and status bar and reads the stored userId from SharedPreferences. initListener
 * attaches this activity as the submit button's click listener, and onClick routes that button to
 * submit. submit checks that the text is not empty and posts it with the user id on an IO thread.
 * Back on the main thread, niceSuccess shows the server's message, while ErrorJudge handles
 * network errors.
 */
package com.syrelia.financeplatform.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.network.ErrorJudge;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ProjectName: financeplatform
 * Description: 个人简介
 */

public class LecturerIntroActivity extends BaseActivity {
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.et_lecturer_intro_submit)
    EditText et_lecturer_intro_submit;
    @BindView(R.id.btn_lecturer_intro_submit)
    Button btn_lecturer_intro_submit;

    /**
     * Empty when no userId is stored; submit posts it as "id" regardless.
     */
    private String userId = "";

    @Override
    protected void init(Bundle savedInstanceState) {
        Tools.setComTitleBar(mContext, tb_left_rl_back, tb_center_tv, "个人主页介绍", null, "");
        StatusBarUtil.setColor(mContext, Color.WHITE);
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
    }

    @Override
    protected void initListener() {
        // Only the submit button is wired here, so onClick only sees that id.
        btn_lecturer_intro_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_lecturer_intro_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Only a truly empty field is rejected; a text of just spaces passes and is sent as typed,
        // since nothing is trimmed.
        if (TextUtils.isEmpty(et_lecturer_intro_submit.getText().toString())) {
            Toast.makeText(mContext, "入个人简介不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // Sends the stored user id and the field's current text; the request runs on
            // Schedulers.io() and results come back on the main thread.
            OkGo.<String>post(ApiConfig.LECTURER_INTRO_URL)
                    .params("id", userId)
                    .params("personageIntroduce", et_lecturer_intro_submit.getText().toString())
                    .converter(new StringConvert())
                    .adapt(new ObservableResponse<String>())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(Response<String> stringResponse) {
                            niceSuccess(stringResponse.body().trim());
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Errors go to ErrorJudge with this activity rather than to a local
                            // toast.
                            ErrorJudge.error(LecturerIntroActivity.this, e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void niceSuccess(String s) {
        Log.e("tag", s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Both branches show the server's message, so the code only matters for parsing:
            // getInt accepts 1 or "1" but throws on a missing or non-numeric code, and then
            // nothing is shown.
            if (jsonObject.getInt("code") == 1) {
                // The text field is left as typed and the screen stays open after a successful
                // submit.
                ToastUtils.showShortToast(mContext, jsonObject.getString("message"));
            } else {
                ToastUtils.showShortToast(mContext, jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        // The layout must hold every id that LecturerIntroActivity_ViewBinding looks up.
        return R.layout.activity_lecturer_intro;
    }
}
