/*
 * Drives a phone-number sign-up screen: the presenter created through @CreatePresenter receives
 * the typed phone, code, passwords and the JPush registration ID, and this activity implements
 * RegisterView to show progress and act on the server's JSON replies. Submitting is gated on a
 * locally toggled agreement flag. A successful code send locks the send text for a sixty-second
 * countdown, and a successful registration closes the screen. The activity is pushed into App's
 * list in init and popped in onDestroy, which also cancels any running countdown.
 */
package com.syrelia.financeplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaeger.library.StatusBarUtil;
import com.ljq.mvpframework.factory.CreatePresenter;
import com.ljq.mvpframework.view.AbstractMvpAppCompatActivity;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.ui.WebHtmlActivity;
import com.syrelia.financeplatform.mvp.presenter.RegisterPresenter;
import com.syrelia.financeplatform.mvp.view.RegisterView;
import com.syrelia.financeplatform.utils.Tools;

import org.json.JSONException;
import org.json.JSONObject;

@CreatePresenter(RegisterPresenter.class)
public class RegisterActivity extends AbstractMvpAppCompatActivity<RegisterView, RegisterPresenter> implements View.OnClickListener, RegisterView {

    @BindView(R.id.btn_register_submit)
    Button btn_register_submit;
    @BindView(R.id.et_register_phone)
    EditText et_register_phone;
    @BindView(R.id.et_register_code)
    EditText et_register_code;
    @BindView(R.id.et_register_psw)
    EditText et_register_psw;
    @BindView(R.id.et_register_confirm_psw)
    EditText et_register_confirm_psw;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tb_right_tv)
    TextView tb_right_tv;
    @BindView(R.id.tv_register_send_code)
    TextView tv_register_send_code;
    @BindView(R.id.rl_login_agreement)
    RelativeLayout rl_login_agreement;
    @BindView(R.id.iv_login_agreement)
    ImageView iv_login_agreement;
    @BindView(R.id.tv_login_agreement_one)
    TextView tv_login_agreement_one;
    @BindView(R.id.tv_login_agreement_two)
    TextView tv_login_agreement_two;

    /**
     * Countdown for the resend lock; null until the first successful code send, replaced on each
     * later one and cancelled in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Loading dialog built in init; requestLoading shows it without a null check, so it relies on
     * init having run.
     */
    private MaterialDialog materialDialog;
    /**
     * Device push registration ID read in init and sent as the last register argument; stays empty
     * until then.
     */
    private String jpushId = "";
    /**
     * Agreement state; starts false, so submit only toasts a prompt until the agreement row has
     * been tapped an odd number of times.
     */
    private boolean isCheck = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Tools.setComTitleBar(mContext, tb_left_rl_back, tb_center_tv, "注册", tb_right_tv, "登录");

        StatusBarUtil.setColor(mContext, 0xFFFFFFFF);
        App.getInstance().pushActivity(mContext);
        materialDialog = Tools.createLoadingDialog(mContext, "注册中...");
        jpushId = JPushInterface.getRegistrationID(mContext);
        Log.e("tag", jpushId);
    }

    @Override
    protected void initListener() {
        btn_register_submit.setOnClickListener(this);
        tb_right_tv.setOnClickListener(this);
        tv_register_send_code.setOnClickListener(this);
        rl_login_agreement.setOnClickListener(this);
        tv_login_agreement_one.setOnClickListener(this);
        tv_login_agreement_two.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register_submit:
                // Only the local flag is checked here; every field is trimmed before the presenter
                // sees it, so a phone typed as " 123 " arrives as "123".
                if (isCheck) {
                    getMvpPresenter().register(mContext, et_register_phone.getText().toString().trim(), et_register_code.getText().toString().trim(), et_register_psw.getText().toString().trim(), et_register_confirm_psw.getText().toString().trim(),jpushId);
                }else{
                    Toast.makeText(mContext,"请同意隐私协议",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tb_right_tv:
                // The right title-bar text closes this screen through App rather than starting a
                // new activity.
                App.finishActivity(mContext);
                break;
            case R.id.tv_register_send_code:
                // Only the phone is sent; the countdown starts later, in sendSuccess, and only if
                // the reply code is "1".
                getMvpPresenter().sendCode(mContext, et_register_phone.getText().toString().trim());
                break;
            case R.id.rl_login_agreement:
                // Each tap flips the flag and the check image together, so the icon always mirrors
                // isCheck.
                isCheck = !isCheck;
                iv_login_agreement.setImageResource(isCheck ? R.mipmap.check_y : R.mipmap.check_n);
                break;
            case R.id.tv_login_agreement_one://隐私政策
                // Both agreement links open WebHtmlActivity with a title extra under "name" and
                // the page address under "url".
                Intent intentOne = new Intent(this, WebHtmlActivity.class);
                intentOne.putExtra("name", "隐私政策");
                intentOne.putExtra("url", "https://site.example/pages/yinsi.html");
                startActivity(intentOne);
                break;
            case R.id.tv_login_agreement_two://用户协议
                Intent intentTwo = new Intent(this, WebHtmlActivity.class);
                intentTwo.putExtra("name", "用户协议");
                intentTwo.putExtra("url", "https://site.example/pages/xieyi.html");
                startActivity(intentTwo);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().popActivity(mContext);
        // Cancelling stops onTick and onFinish from touching the send text after the screen is
        // destroyed; timer is null if no code was ever sent.
        if (null != timer) {
            timer.cancel();
        }
    }

    @Override
    public void requestLoading() {
        materialDialog.show();
    }

    @Override
    public void requestComplete() {
        // Dismisses the dialog shown by requestLoading; the null check lets this run even if init
        // never built it.
        if (null != materialDialog) {
            materialDialog.dismiss();
        }
    }

    @Override
    public void resultSuccess(String data) {
        Log.e("tag", data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Only the code "1" counts as success; any other code shows the server's message and
            // keeps the form open for another try.
            if (jsonObject.getString("code").equals("1")) {
                jsonObject.optJSONObject("data");
                Toast.makeText(mContext, "注册成功，请去登录", Toast.LENGTH_SHORT).show();
                App.finishActivity(mContext);
            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A missing key or a non-JSON body prints the trace. The screen stays open with the
            // network hint toast.
            e.printStackTrace();
            Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void sendSuccess(String data) {
        Log.e("tag", data);
        try {
            JSONObject jsonObject = new JSONObject(data);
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
        // Reaching here means the reply code was "1"; the send text stops taking taps until
        // onFinish restores it.
        tv_register_send_code.setClickable(false);
        // Cancelling a previous timer keeps two countdowns from writing the label at once.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: with 45,500 ms left the label shows 45 before the
                // suffix, and the first tick may show 59 rather than 60 depending on timing.
                tv_register_send_code.setText(millisUntilFinished / 1000 + "秒后可重发");
            }

            @Override
            public void onFinish() {
                // After 60 s taps work again and the label is reset, so another code can be
                // requested.
                tv_register_send_code.setClickable(true);
                tv_register_send_code.setText("获取验证码");
            }
        }.start();
    }

    @Override
    public void resultFailure(String data) {
        Log.e("tag", data);
        // Also serves the JSON failure path of sendSuccess, where the dialog may not be showing,
        // so dismissing stays under a null check.
        if (null != materialDialog) {
            materialDialog.dismiss();
        }
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }
}
