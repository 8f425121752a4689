/*
 * Login screen: it sends phone and password, or a loginWechat request, to LoginPresenter and turns
 * the server's JSON reply into a stored session. The presenter reports back through the LoginView
 * methods. requestLoading and requestComplete show and hide one shared loading dialog,
 * resultSuccess and wechatSuccess parse the reply, and resultFailure reports a network error. When
 * the reply's code is "1", the user fields are written to SharedPreferencesUtil. The Tencent IM
 * account is then logged in through TUIKit and its profile set before MainActivity opens, except
 * when wechatSuccess sees isRelevance "0". init must run before any presenter callback, because it
 * creates the dialog and reads the JPush id that each login request carries.
 */
package com.syrelia.financeplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ljq.mvpframework.factory.CreatePresenter;
import com.ljq.mvpframework.view.AbstractMvpAppCompatActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.yanzhenjie.permission.AndPermission;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.ui.WebHtmlActivity;
import com.syrelia.financeplatform.mvp.presenter.LoginPresenter;
import com.syrelia.financeplatform.mvp.view.LoginView;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.utils.Tools;

import org.json.JSONException;
import org.json.JSONObject;

@CreatePresenter(LoginPresenter.class)
public class LoginActivity extends AbstractMvpAppCompatActivity<LoginView, LoginPresenter> implements LoginView, View.OnClickListener {

    /**
     * LoginActivity_ViewBinding fills these view fields by id and sets them back to null in
     * unbind.
     */
    @BindView(R.id.btn_login_submit)
    Button btn_login_submit;
    @BindView(R.id.rl_login_title)
    RelativeLayout rl_login_title;
    @BindView(R.id.et_login_phone)
    EditText et_login_phone;
    @BindView(R.id.et_login_psw)
    EditText et_login_psw;
    @BindView(R.id.tv_login_register)
    TextView tv_login_register;
    @BindView(R.id.iv_login_wechat)
    ImageView iv_login_wechat;
    @BindView(R.id.tv_login_psw_reset)
    TextView tv_login_psw_reset;
    @BindView(R.id.tv_login_agreement_one)
    TextView tv_login_agreement_one;
    @BindView(R.id.tv_login_agreement_two)
    TextView tv_login_agreement_two;
    @BindView(R.id.rl_login_agreement)
    RelativeLayout rl_login_agreement;
    @BindView(R.id.iv_login_agreement)
    ImageView iv_login_agreement;
    @BindView(R.id.backIv)
    ImageView backIv;
    /**
     * Starts empty and is replaced in init with the JPush registration id, which is passed to both
     * login and loginWechat.
     */
    private String jpushId = "";

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarTools.immersive(mContext);
        StatusBarTools.setPaddingSmart(mContext, rl_login_title);
        StatusBarTools.darkMode(mContext);
        // The dialog is created only here and reused by every show and dismiss below;
        // requestLoading has no null check, so it relies on init having already run.
        materialDialog = Tools.createLoadingDialog(mContext, "登录中...");
        jpushId = JPushInterface.getRegistrationID(mContext);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initListener() {
        btn_login_submit.setOnClickListener(this);
        tv_login_register.setOnClickListener(this);
        iv_login_wechat.setOnClickListener(this);
        tv_login_psw_reset.setOnClickListener(this);
        tv_login_agreement_one.setOnClickListener(this);
        tv_login_agreement_two.setOnClickListener(this);
        rl_login_agreement.setOnClickListener(this);
        backIv.setOnClickListener(this);
        // Asks for storage read and write permissions at runtime; if they are denied, it requests
        // them again through ActivityCompat with request code 0.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(permissions -> {
                    Log.e("tag", "Storage permission are allowed");
                })
                .onDenied(permissions -> {
                    ActivityCompat.requestPermissions(mContext, new String[]{
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 0);
                })
                .start();
    }

    /**
     * Shared by the presenter callbacks and the IM callbacks, so one dialog covers both the server
     * request and the IM login that follows it.
     */
    private MaterialDialog materialDialog;
    @Override
    public void requestLoading() {
        // Wrapped in runOnUiThread so the presenter may call it from a non-main thread.
        runOnUiThread(() -> materialDialog.show());
    }

    @Override
    public void requestComplete() {
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
    }

    @Override
    public void resultSuccess(String result) {
        // Any missing key makes getString or getJSONObject throw, which is caught below. The
        // preference writes that ran before it stay stored: if "UserSig" is missing, isTeacher
        // through userId are saved, but userSig is not saved and TUIKit.login never runs.
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getString converts a numeric code to text, so both 1 and "1" in the JSON pass this
            // check.
            if (jsonObject.getString("code").equals("1")) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                SharedPreferencesUtil.getInstance(mContext).setStringValue("isTeacher", dataObject.getString("isTeacher"));
                SharedPreferencesUtil.getInstance(mContext).setStringValue("isRelevance", dataObject.getString("isRelevance"));
                SharedPreferencesUtil.getInstance(mContext).setStringValue("phone", dataObject.getString("phone"));
                SharedPreferencesUtil.getInstance(mContext).setStringValue("nickName", dataObject.getString("nickName"));
                SharedPreferencesUtil.getInstance(mContext).setStringValue("token", dataObject.getString("token"));
                SharedPreferencesUtil.getInstance(mContext).setStringValue("userId", dataObject.getString("userId"));
                // The server's "UserSig" and "headimg" keys are stored under "userSig" and
                // "headerImg", the names other screens read.
                SharedPreferencesUtil.getInstance(mContext).setStringValue("userSig", dataObject.getString("UserSig"));
                SharedPreferencesUtil.getInstance(mContext).setStringValue("headerImg", dataObject.getString("headimg"));
                // The dialog is shown again because the IM login is a second asynchronous step;
                // both IM callbacks dismiss it.
                runOnUiThread(() -> materialDialog.show());
                // The phone number serves as the IM user id, and UserSig is its credential.
                TUIKit.login(dataObject.getString("phone"), dataObject.getString("UserSig"), new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                        try {
                            // Reads again from the captured jsonObject. A JSONException here only
                            // skips the profile update, and navigation below still proceeds.
                            v2TIMUserFullInfo.setFaceUrl(jsonObject.getJSONObject("data").getString("headimg"));
                            // Falls back to the phone number when nickName is empty, so the IM
                            // profile never gets a blank nickname.
                            v2TIMUserFullInfo.setNickname(TextUtils.isEmpty(jsonObject.getJSONObject("data").getString("nickName")) ? jsonObject.getJSONObject("data").getString("phone") : jsonObject.getJSONObject("data").getString("nickName"));
                            // The outcome of setSelfInfo does not hold up navigation, and its
                            // error is ignored.
                            V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    Log.e("tag", "im头像设置成功");
                                }

                                @Override
                                public void onError(int code, String desc) {

                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (materialDialog != null) {
                            materialDialog.dismiss();
                        }
                        // isLogin is set only after the IM login succeeds. On an IM error the flag
                        // stays unchanged and the user remains on this screen.
                        SharedPreferencesUtil.getInstance(mContext).setBooleanValue("isLogin", true);
                        Intent intent = new Intent(mContext, MainActivity.class);
                        // NEW_TASK and CLEAR_TOP let MainActivity start on top of, or clear back
                        // to, an existing instance instead of stacking a new one above older
                        // screens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        App.finishActivity(mContext);
                    }
                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        if (materialDialog != null) {
                            materialDialog.dismiss();
                        }
                        // Undoes a partial IM session; TUIKit.unInit runs only if the logout
                        // succeeds.
                        TUIKit.logout(new IUIKitCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                TUIKit.unInit();
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {

                            }
                        });
                        Log.e("tagIm", "im登录失败" + errMsg);
                    }
                });
            } else {
                // Any code other than "1" shows the server's message as a toast, and nothing is
                // stored.
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void wechatSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("code").equals("1")) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                SharedPreferencesUtil.getInstance(mContext).setStringValue("isTeacher", dataObject.getString("isTeacher"));
                SharedPreferencesUtil.getInstance(mContext).setStringValue("isRelevance", dataObject.getString("isRelevance"));
                SharedPreferencesUtil.getInstance(mContext).setStringValue("phone", dataObject.getString("phone"));
                SharedPreferencesUtil.getInstance(mContext).setStringValue("nickName", dataObject.getString("nickName"));
                SharedPreferencesUtil.getInstance(mContext).setStringValue("token", dataObject.getString("token"));
                // This reply carries the user id under "id", not "userId", but it is stored under
                // the same "userId" preference.
                SharedPreferencesUtil.getInstance(mContext).setStringValue("userId", dataObject.getString("id"));
                SharedPreferencesUtil.getInstance(mContext).setStringValue("userSig", dataObject.getString("UserSig"));
                SharedPreferencesUtil.getInstance(mContext).setStringValue("headerImg", dataObject.getString("headimg"));
                // isRelevance "0": enter the main screen without logging in to IM
                if (dataObject.getString("isRelevance").equals("0")) {
                    SharedPreferencesUtil.getInstance(mContext).setBooleanValue("isLogin", true);
                    // Opens MainActivity through Tools.startActivityIntent, without the task flags
                    // that resultSuccess adds.
                    Tools.startActivityIntent(mContext, MainActivity.class);
                    App.finishActivity(mContext);
                } else {
                    // Same IM login sequence as in resultSuccess, differing only in how
                    // MainActivity is opened.
                    runOnUiThread(() -> materialDialog.show());
                    TUIKit.login(dataObject.getString("phone"), dataObject.getString("UserSig"), new IUIKitCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                            try {
                                // If nickName is empty, the phone number is used; the face URL is
                                // set after the nickname here, which does not change the result.
                                v2TIMUserFullInfo.setNickname(TextUtils.isEmpty(jsonObject.getJSONObject("data").getString("nickName")) ? jsonObject.getJSONObject("data").getString("phone") : jsonObject.getJSONObject("data").getString("nickName"));
                                v2TIMUserFullInfo.setFaceUrl(jsonObject.getJSONObject("data").getString("headimg"));
                                V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {
                                        Log.e("tag", "im头像设置成功");
                                    }

                                    @Override
                                    public void onError(int code, String desc) {

                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (materialDialog != null) {
                                materialDialog.dismiss();
                            }
                            // As in resultSuccess, isLogin is written only on IM success.
                            SharedPreferencesUtil.getInstance(mContext).setBooleanValue("isLogin", true);
                            Tools.startActivityIntent(mContext, MainActivity.class);
                            App.finishActivity(mContext);
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            if (materialDialog != null) {
                                materialDialog.dismiss();
                            }
                            TUIKit.logout(new IUIKitCallBack() {
                                @Override
                                public void onSuccess(Object data) {
                                    TUIKit.unInit();
                                }

                                @Override
                                public void onError(String module, int errCode, String errMsg) {

                                }
                            });
                            Log.e("tagIm", "im登录失败" + errMsg);
                        }
                    });
                }
            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resultFailure(String error) {
        // Closes the dialog in case requestComplete is not reached. It shows a fixed network hint,
        // and the error text is not displayed.
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the presenter after the framework teardown, so callbacks from pending requests
        // stop once the screen is gone.
        getMvpPresenter().dispose();
    }

    /**
     * Starts false, so both login paths are blocked until the agreement row has been tapped an odd
     * number of times.
     */
    private boolean isCheck = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_login_agreement:
                // One tap sets the flag to true and shows check_y; a second tap sets it back to
                // false and shows check_n.
                isCheck = !isCheck;
                iv_login_agreement.setImageResource(isCheck ? R.mipmap.check_y : R.mipmap.check_n);
                break;
            case R.id.backIv:
                finish();
                break;
            case R.id.tv_login_agreement_two:
                // Both agreement links open WebHtmlActivity, passing a display name and a page
                // address as extras.
                Intent h5Intent = new Intent(this, WebHtmlActivity.class);
                h5Intent.putExtra("name", "用户协议");
                h5Intent.putExtra("url", "https://platform.example/h5/test/xieyi.html");
                startActivity(h5Intent);
                break;
            case R.id.tv_login_agreement_one:
                Intent h5Intent1 = new Intent(this, WebHtmlActivity.class);
                h5Intent1.putExtra("name", "隐私政策");
                h5Intent1.putExtra("url", "https://platform.example/h5/test/yinsi.html");
                startActivity(h5Intent1);
                break;
            case R.id.iv_login_wechat:
                // The same agreement check guards both login paths; if it fails, a toast is shown
                // and no request is made.
                if (!isCheck) {
                    Toast.makeText(mContext, "请同意隐私协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                getMvpPresenter().loginWechat(mContext, jpushId);
                break;
            case R.id.tv_login_psw_reset:
                Tools.startActivityIntent(mContext, ForgotPasswordActivity.class);
                break;
            case R.id.tv_login_register:
                Tools.startActivityIntent(mContext, RegisterActivity.class);
                break;
            case R.id.btn_login_submit:
                if (!isCheck) {
                    Toast.makeText(mContext, "请同意隐私协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Passes the raw field text with no trimming or empty check here; any validation
                // is left to the presenter.
                getMvpPresenter().login(mContext, et_login_phone.getText().toString(), et_login_psw.getText().toString(), jpushId);
                break;
        }
    }

    /**
     * Opens AgreementActivity and passes the given type as an int extra.
     */
    private void agreet(int type) {
        Intent intent = new Intent(mContext, AgreementActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
