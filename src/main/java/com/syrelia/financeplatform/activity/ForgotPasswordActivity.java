/*
 * Lets a user reset a forgotten password by phone in two network steps. Tapping the send-code text
 * validates the phone and POSTs it to the code endpoint; a reply with code "1" disables that text
 * and runs a 60-second countdown before it can be tapped again. Tapping submit validates the
 * phone, code and new password and POSTs all three to the reset endpoint; code "1" ends the
 * screen. Both requests run on the io scheduler, report back on the main thread and hand their
 * subscriptions to addDisposable. Network and JSON errors end in resultFailure's generic toast.
 */
package com.syrelia.financeplatform.activity;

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

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends BaseActivity {
    @BindView(R.id.et_forgot_psw_phone)
    EditText et_forgot_psw_phone;
    @BindView(R.id.et_forgot_psw_code)
    EditText et_forgot_psw_code;
    @BindView(R.id.et_forgot_psw_reset)
    EditText et_forgot_psw_reset;
    @BindView(R.id.btn_forgot_psw_submit)
    Button btn_forgot_psw_submit;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tv_forgot_psw_send_code)
    TextView tv_forgot_psw_send_code;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Countdown currently driving the send-code label. It is null until the first code is sent,
     * and is kept so it can be replaced and cancelled in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Loading dialog built in init; resultFailure dismisses it when it exists.
     */
    private MaterialDialog materialDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarTools.immersive(mContext);
        StatusBarTools.setPaddingSmart(mContext,toolbar);
        StatusBarTools.darkMode(mContext);
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "忘记密码", null, "");
        materialDialog = Tools.createLoadingDialog(mContext, "重置中...");
    }

    @Override
    public void initListener() {
        // Both clicks are routed to this activity's onClick, which dispatches by view id.
        tv_forgot_psw_send_code.setOnClickListener(this);
        btn_forgot_psw_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forgot_psw_send_code:
                sendCode();
                break;
            case R.id.btn_forgot_psw_submit:
                resetPsw();
                break;
        }
    }

    private void sendCode() {
        // Empty is checked before format, so a blank field gets the enter-phone message rather
        // than the format one. The trimmed text is both validated and sent, so surrounding spaces
        // never reach the server.
        if (TextUtils.isEmpty(et_forgot_psw_phone.getText().toString().trim())) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
        }else if (!Tools.isMobile(et_forgot_psw_phone.getText().toString().trim())) {
            Toast.makeText(mContext, "手机号格式有误", Toast.LENGTH_SHORT).show();
        } else {
            // StringConvert keeps the raw response body as a string, and ObservableResponse wraps
            // the call as an Observable of that Response, so nothing is sent until the subscribe
            // below.
            Observable<Response<String>> sendCode = OkGo.<String>post(ApiConfig.SEND_CODE_URL)//
                    .params("phone", et_forgot_psw_phone.getText().toString().trim())
                    .converter(new StringConvert())//
                    .adapt(new ObservableResponse<String>());//
            // The request runs on the io scheduler and results are delivered on the main thread,
            // which the callbacks need because they update views and show toasts.
            sendCode.subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Hands the subscription to addDisposable so that the dispose() call
                            // in onDestroy can release it.
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(Response<String> response) {
                            // The body is trimmed before parsing; sendSuccess decides whether the
                            // countdown starts.
                            sendSuccess(response.body().trim());
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                            resultFailure(throwable.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Parses the reply, and only on code "1" locks the send-code label and starts a countdown of
     * 60,000 ms that ticks every 1,000 ms. A malformed reply goes to resultFailure and leaves the
     * label clickable.
     */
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
            resultFailure(e.toString());
            return;
        }
        // Locking the label first stops further taps from requesting more codes while the
        // countdown runs; onFinish unlocks it.
        tv_forgot_psw_send_code.setClickable(false);
        // Cancelling any earlier timer means two countdowns never write to the same label.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division truncates the remaining time, so 42,300 ms left shows as 42
                // seconds.
                tv_forgot_psw_send_code.setText(l / 1000 + "秒后可重发");
            }

            @Override
            public void onFinish() {
                tv_forgot_psw_send_code.setClickable(true);
                tv_forgot_psw_send_code.setText("获取验证码");
            }
        }.start();
    }

    /**
     * Checks run in this order: phone empty, phone format, code empty, password empty. The first
     * one that fails shows its toast and no request is made. The code and password are only
     * checked for being non-empty.
     */
    private void resetPsw() {
        if (TextUtils.isEmpty(et_forgot_psw_phone.getText().toString().trim())) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (!Tools.isMobile(et_forgot_psw_phone.getText().toString().trim())) {
            Toast.makeText(mContext, "手机号格式有误", Toast.LENGTH_SHORT).show();
        }  else if (TextUtils.isEmpty(et_forgot_psw_code.getText().toString().trim())) {
            Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_forgot_psw_reset.getText().toString().trim())) {
            Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
        } else {
            // Sends the trimmed phone, new password and code as form parameters, so a password
            // typed with surrounding spaces is sent without them.
            Observable<Response<String>> sendCode = OkGo.<String>post(ApiConfig.RESET_PSW_URL)//
                    .params("phone", et_forgot_psw_phone.getText().toString().trim())
                    .params("password", et_forgot_psw_reset.getText().toString().trim())
                    .params("code", et_forgot_psw_code.getText().toString().trim())
                    .converter(new StringConvert())//
                    .adapt(new ObservableResponse<String>());//
            sendCode.subscribeOn(Schedulers.io())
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
                            resetPswSuccess(response.body().trim());
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                            resultFailure(throwable.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Code "1" shows a success toast and passes this activity to App.finishActivity. Any other
     * code shows the server's message and keeps the screen open for another try. Unparsable JSON
     * goes to resultFailure.
     */
    public void resetPswSuccess(String result) {
        Log.e("tag", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // code "1" means the password was changed
            if (jsonObject.getString("code").equals("1")) {
                Toast.makeText(mContext, "修改成功，请重新登录", Toast.LENGTH_SHORT).show();
                App.finishActivity(mContext);
            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            resultFailure(e.toString());
        }
    }

    /**
     * The error text is ignored, so network errors and JSON errors alike show the same net_hint
     * string to the user.
     */
    private void resultFailure(String error) {
        if (materialDialog!=null){
            materialDialog.dismiss();
        }
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }


    /**
     * Cancelling the timer stops onTick and onFinish from updating the label after the activity is
     * gone. dispose() releases the subscriptions collected through addDisposable.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        dispose();
    }
}
