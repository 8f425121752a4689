/*
 * Collects and submits an authentication application. The user enters a name, phone and
 * introduction, and a type handed in by the launching intent is shown on screen and sent along.
 * auth checks the name and phone locally, then posts every field plus the stored token through
 * OkGo, adapted to an RxJava observable that runs on an io thread and delivers on the main thread.
 * A loading dialog shows on subscribe and is dismissed on error or completion, while resultSuccess
 * turns the reply JSON into a toast. Each subscription goes to addDisposable, so dispose in
 * onDestroy can stop a pending request.
 */
package com.syrelia.financeplatform.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.lzy.okrx2.adapter.ObservableResponse;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.network.ErrorJudge;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthApplyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;

    @BindView(R.id.tv_auth_apply_type)
    TextView tv_auth_apply_type;

    @BindView(R.id.et_auth_apply_name)
    EditText et_auth_apply_name;
    @BindView(R.id.et_auth_apply_phone)
    EditText et_auth_apply_phone;
    @BindView(R.id.et_auth_apply_intro)
    EditText et_auth_apply_intro;

    @BindView(R.id.tv_auth_apply_submit)
    TextView tv_auth_apply_submit;
    /**
     * Read from shared preferences in init; it is an empty string when none is stored and is sent
     * as is.
     */
    private String token = "";
    private MaterialDialog materialDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_auth_apply;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "立即认证", null, "");
        StatusBarTools.immersive(mContext);
        StatusBarTools.setPaddingSmart(mContext, toolbar);
        StatusBarTools.darkMode(mContext);
        token = SharedPreferencesUtil.getInstance(mContext).getStringValue("token", "");
        // The launching intent must carry extras with a "type" string, because getExtras() returns
        // null when there are no extras, and this line would then throw.
        tv_auth_apply_type.setText(getIntent().getExtras().getString("type"));
        // The dialog is created once here and reused for every submit.
        materialDialog = Tools.createLoadingDialog(mContext, "提交中...");
    }

    @Override
    protected void initListener() {
        tv_auth_apply_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_auth_apply_submit:
                auth();//立即认证
                break;
        }
    }

    /**
     * 提交认证申请
     */
    public void auth() {
        // The checks run in order (name empty, phone empty, phone format), and the first failure
        // shows a toast and returns before any request. The introduction is never checked and may
        // be sent empty.
        if (TextUtils.isEmpty(et_auth_apply_name.getText().toString())) {
            Toast.makeText(mContext, "请输入真实姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(et_auth_apply_phone.getText().toString())) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Tools.isMobile(et_auth_apply_phone.getText().toString())) {
            Toast.makeText(mContext, "手机号有误", Toast.LENGTH_SHORT).show();
            return;
        }
        OkGo.<String>post(ApiConfig.AUTH_APPLY_URL)
                .params("token", token)
                .params("name", et_auth_apply_name.getText().toString())
                .params("phone", et_auth_apply_phone.getText().toString())
                .params("introduction", et_auth_apply_intro.getText().toString())
                .params("type", getIntent().getExtras().getString("type"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> materialDialog.show())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets dispose in onDestroy cancel a request
                        // that is still in flight.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        resultSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // ErrorJudge gives the user feedback on the failure. The dialog is also
                        // dismissed here, because onComplete is not called after onError.
                        ErrorJudge.error(AuthApplyActivity.this, e);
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
        Log.e("tag", result);

        try {
            JSONObject json = new JSONObject(result);
            // getString turns a numeric code into text, so both "200" and 200 match. Both branches
            // show the server's message, and a missing code or message key throws JSONException,
            // which is only printed.
            if (json.getString("code").equals("200")) {
                Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here cancels any pending submit, so its callbacks do not reach the views of a
        // destroyed screen.
        dispose();
    }
}
