/*
 * Lets a lecturer pick one JPEG or PNG image, preview it and upload it as a Base64 string to the
 * homepage endpoint. Selecting starts Matisse with request code 1002; onActivityResult turns the
 * first chosen image into Base64 and shows it; submitting checks that this string is not empty
 * before posting it together with the lecturer id. A loading dialog is shown while the request
 * runs, and the screen closes only when the server replies with code 1.
 */
package com.syrelia.financeplatform.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.utils.BitmapUtils;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadHomePageActivity extends BaseActivity {

    @BindView(R.id.iv_upload_homepage_img)
    ImageView iv_upload_homepage_img;
    @BindView(R.id.iv_upload_homepage_select)
    ImageView iv_upload_homepage_select;
    @BindView(R.id.tv_upload_homepage_submit)
    TextView tv_upload_homepage_submit;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    // 个人介绍类型
    private int uploadType = 0;
    // 讲师Id
    private String lecturerId = "";
    // 选择的图片
    private List<Uri> imgUriList;
    // 个人主页图片
    private String homePageImg = "";
    private MaterialDialog materialDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_upload_homepage;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        lecturerId = getIntent().getExtras().getString("lecturerId");
        // 创建加载弹窗
        materialDialog = Tools.createLoadingDialog(mContext, "上传中...");
        // 状态栏白色背景
        StatusBarUtil.setColor(mContext, 0xFFFFFFFF);
        Tools.setComTitleBar(mContext, tb_left_rl_back, tb_center_tv, "个人简介", null, "");
    }

    @Override
    protected void initListener() {
        iv_upload_homepage_select.setOnClickListener(this);
        tv_upload_homepage_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_upload_homepage_select:
                // Request code 1002 must match the check in onActivityResult, or the selection is
                // ignored.
                Matisse.from(mContext).choose(MimeType.of(MimeType.JPEG, MimeType.PNG)).forResult(1002);
                break;
            // 提交上传
            case R.id.tv_upload_homepage_submit:
                upload();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves the previous selection in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1002) {
                try {
                    // If the stream cannot be opened or the list is empty, the exception is only
                    // printed, homePageImg keeps its old value and the preview does not change.
                    imgUriList = Matisse.obtainResult(data);
                    // 将选择的图片转化为base64
                    homePageImg = Tools.Bitmap2StrByBase64(BitmapUtils.getBitmapFromStream(getContentResolver().openInputStream(imgUriList.get(0))));
                    // 设置为展示图片
                    iv_upload_homepage_img.setImageURI(imgUriList.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private void upload() {
        // Blocks submitting until an image has been chosen and converted.
        if (TextUtils.isEmpty(homePageImg)) {
            Toast.makeText(mContext, "请选择个人主页图片", Toast.LENGTH_SHORT).show();
            return;
        }

        OkGo.<String>post(ApiConfig.UPLOAD_HOMEPAGE_URL)
                .params("introduceType", uploadType)
                .params("vedioPhoto", homePageImg) // 视频或者图片
                .params("teacherId", lecturerId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // This runs downstream of subscribeOn, so it executes on the thread that
                    // called subscribe (the main thread from onClick), where showing the dialog is
                    // allowed.
                    materialDialog.show();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        String result = response.body().trim();
                        // The loading dialog is dismissed inside publishSuccess and again in
                        // onComplete.
                        publishSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        if (materialDialog != null) {
                            materialDialog.dismiss();
                        }
                    }
                });
    }

    private void publishSuccess(String result) {
        Log.e("tag", result);
        try {
            if (materialDialog != null) {
                materialDialog.dismiss();
            }
            JSONObject jsonObject = new JSONObject(result);
            // Only code 1 counts as success; any other code shows the server's message and keeps
            // the screen open so the user can resubmit.
            if (jsonObject.getInt("code") == 1) {
                Toast.makeText(mContext, "上传成功", Toast.LENGTH_SHORT).show();
                // 销毁活动
                App.finishActivity(mContext);
            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not valid JSON is treated like a network error: the dialog is closed
            // and the generic hint is shown.
            resultFailure(result);
        }
    }

    /**
     * Shows the fixed net_hint message whatever text is passed in.
     */
    private void resultFailure(String result) {
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

}
