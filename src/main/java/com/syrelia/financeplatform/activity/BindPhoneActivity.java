/*
 * Binds a phone number to the account whose openid is kept in shared preferences. sendCode checks
 * the number and posts it so the server sends a verification code, and sendSuccess then locks the
 * send label behind a 60-second countdown. bindPhone checks the number and code and posts them
 * with the openid. resultSuccess saves the returned user fields, logs into TUIKit with the phone
 * and UserSig, and on success posts a BindMessage on EventBus and finishes the screen.
 * Subscriptions go through addDisposable, and onDestroy disposes them and cancels the timer.
 */
package com.syrelia.financeplatform.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.BindMessage;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.network.ErrorJudge;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.et_bindphone_phone)
    EditText et_bindphone_phone;
    @BindView(R.id.et_bindphone_code)
    EditText et_bindphone_code;
    @BindView(R.id.btn_bindphone_bind)
    Button btn_bindphone_bind;

    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;

    @BindView(R.id.tv_bind_phone_send_code)
    TextView tv_bind_phone_send_code;
    /**
     * At most one countdown runs at a time: sendSuccess cancels the old one before creating a new
     * one, and onDestroy cancels it so onTick no longer updates the label.
     */
    private CountDownTimer timer;

    /**
     * Empty when no openid is stored, and the bind request then sends an empty openId.
     */
    private String openid = "";
    /**
     * phone and code are overwritten from the inputs on each bindPhone or sendCode call, so they
     * hold the last values read, not values the server accepted.
     */
    private String phone = "";
    private String code = "";
    private MaterialDialog materialDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Tools.setComTitleBar(mContext, tb_left_rl_back, tb_center_tv, "绑定手机", null, "");
        StatusBarUtil.setColor(mContext, Color.WHITE);
        openid = SharedPreferencesUtil.getInstance(mContext).getStringValue("openid", "");
        materialDialog = Tools.createLoadingDialog(mContext, "绑定中...");
    }

    @Override
    protected void initListener() {
        btn_bindphone_bind.setOnClickListener(this);
        tv_bind_phone_send_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bindphone_bind:
                bindPhone();
                break;
            case R.id.tv_bind_phone_send_code:
                sendCode();
                break;
        }
    }

    /**
     * 绑定手机号
     */
    public void bindPhone() {
        // Both inputs are trimmed, so a number typed with spaces at either end still passes
        // isMobile.
        phone = et_bindphone_phone.getText().toString().trim();
        code = et_bindphone_code.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Tools.isMobile(phone)) {
            Toast.makeText(mContext, "手机号有误", Toast.LENGTH_SHORT).show();
            return;
        }
        //验证验证码
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(mContext, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // The code is checked by the server only; nothing from sendCode is kept to compare it with
        // locally.
        OkGo.<String>post(ApiConfig.BIND_PHONE_URL)
                .params("phone", phone)
                .params("openId", openid)
                .params("code", code)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> materialDialog.show())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        resultSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorJudge.error(BindPhoneActivity.this, e);
                        // The dialog is dismissed here as well, because onComplete does not follow
                        // an error.
                        if (materialDialog != null)
                            materialDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        if (materialDialog != null)
                            materialDialog.dismiss();
                    }
                });
    }

    /**
     * 请求成功后执行
     */
    private void resultSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // This endpoint signals success with "1", unlike the "200" checked in
            // AuthApplyActivity. On any other code only the server's message is shown and nothing
            // is stored.
            if (json.getString("code").equals("1")) {
                // All six data keys must exist. A missing one throws JSONException after the
                // earlier ones are already saved, which leaves preferences partly updated and
                // skips the IM login.
                JSONObject data = json.getJSONObject("data");
                SharedPreferencesUtil.getInstance(mContext).setStringValue("isTeacher", data.getString("isTeacher"));
                SharedPreferencesUtil.getInstance(mContext).setStringValue("isRelevance", data.getString("isRelevance"));
                SharedPreferencesUtil.getInstance(mContext).setStringValue("phone", data.getString("phone"));
                SharedPreferencesUtil.getInstance(mContext).setStringValue("token", data.getString("token"));
                SharedPreferencesUtil.getInstance(mContext).setStringValue("userId", data.getString("id"));
                SharedPreferencesUtil.getInstance(mContext).setStringValue("userSig", data.getString("UserSig"));
                // The IM login uses the phone as the user id and the UserSig from the same reply.
                // The BindMessage with 0 and the finish happen only if this login succeeds; if it
                // fails, the data stays saved and the screen stays open with just a log line.
                TUIKit.login(data.getString("phone"), data.getString("UserSig"), new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        EventBus.getDefault().post(new BindMessage(0));
                        App.finishActivity(mContext);
                    }

                    @Override
                    public void onError(String module, int code, String desc) {
                        Log.e("tagIm", "im登录失败" + desc);
                    }
                });
            } else {
                Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // Only the phone is needed here; the code field is not read.
        phone = et_bindphone_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Tools.isMobile(phone) == false) {
            Toast.makeText(mContext, "手机号格式有误", Toast.LENGTH_SHORT).show();
            return;
        }

        OkGo.<String>post(ApiConfig.SEND_CODE_URL)
                .params("phone", phone)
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
                    public void onNext(Response<String> response) {
                        // sendSuccess starts the countdown only when the server's code is 1.
                        sendSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorJudge.error(BindPhoneActivity.this, e);
                        if (materialDialog != null)
                            materialDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void sendSuccess(String result) {
        Log.e("tag", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Another code means no code was sent: the reason shows and the button stays free.
            if (!jsonObject.getString("code").equals("1")) {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not JSON, or that lacks a code or message, shows the generic network
            // hint and leaves the label clickable.
            Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        //发送成功后执行
        tv_bind_phone_send_code.setClickable(false);
        if (timer != null) {
            timer.cancel();
        }
        // The timer runs 60 000 ms in all with 1 000 ms ticks. onTick receives the remaining
        // milliseconds, so a tick with 5 400 ms left shows 5400 / 1000 = 5 seconds, and onFinish
        // restores the label text and clickability.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                tv_bind_phone_send_code.setText(l / 1000 + "秒后可重发");
            }

            @Override
            public void onFinish() {
                tv_bind_phone_send_code.setClickable(true);
                tv_bind_phone_send_code.setText("获取验证码");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dispose();
        // The timer is separate from the disposables, so it needs its own cancel here.
        if (timer != null) {
            timer.cancel();
        }
    }
}
