/*
 * Collects a feedback message and a phone number, sends them with the stored user id to the
 * feedback endpoint, and closes the screen once the server reports success. initView binds the
 * layout and sends the back icon and the submit button to onClick, which either finishes or calls
 * feedback_add. feedback_add rejects empty content and shows a loading dialog. It then runs the
 * request on an IO thread and handles the result on the main thread, where both the success path
 * and the error path dismiss the dialog.
 */
package com.syrelia.financeplatform.activity.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.IService;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.ActivityWhiteBase;
import com.syrelia.financeplatform.databinding.ActivityFeedbackBinding;
import com.syrelia.financeplatform.dialog.LoadingDialog;
import com.syrelia.financeplatform.network.MyObserver;
import com.syrelia.financeplatform.network.RetrofitUtil;
import com.syrelia.financeplatform.network.XResponse;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.view.ToastUtils;
import com.syrelia.financeplatform.view.UITools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends ActivityWhiteBase implements View.OnClickListener {
    ActivityFeedbackBinding binding;
    /**
     * Re-read from the phone box on every submit and sent as typed, so an empty box sends an empty
     * phone value.
     */
    String phone = "";

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        binding.titles.title.setText("意见反馈");
        binding.titles.backIv.setOnClickListener(this);
        binding.tijiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.tijiao:
                feedback_add();
                break;
        }
    }


    public void feedback_add() {
        String content = binding.contentEt.getText().toString();
        // Only the content is checked. Whitespace-only text gets through, because
        // TextUtils.isEmpty tests for null or zero length and does not trim.
        if (TextUtils.isEmpty(content)) {
            UITools.showToast("请输入您要反馈的问题");
            return;
        }
        phone = binding.phone.getText().toString();
        // A new dialog is made for each submission and is final so that the observer callbacks
        // below can dismiss it.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        RetrofitUtil.getRetrofitUtil().getRetrofit(App.BaseUrl).create(IService.class)
                .feedback_add(
                        new HashMap() {
                            {
                                // The user id comes from shared preferences under "userId" and
                                // falls back to the empty-string default when nothing is stored.
                                put("userId", SharedPreferencesUtil.getInstance(context).getStringValue("userId", ""));
                                put("feedback", content);
                                put("phone", phone);
                            }
                        }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse>(context) {
                    @Override
                    public void onNext(XResponse xResponse) {
                        super.onNext(xResponse);
                        loadingDialog.dismiss();
                        // A code of 1 counts as success: the user sees a toast and the screen
                        // closes. Any other code shows the server's message and keeps the screen
                        // open, so the typed text stays for another try.
                        if (xResponse.getCode() == 1) {
                            ToastUtils.showMsg(context, "反馈成功");
                            finish();
                        } else {
                            ToastUtils.showMsg(context, xResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first. Without the dismiss, the
                        // loading dialog would stay over the screen after a failed request.
                        super.onError(e);
                        loadingDialog.dismiss();
                    }
                });
    }
}
