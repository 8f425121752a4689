/*
 * Lets a user rate an order on three star bars, write a remark, mark the review anonymous, attach
 * up to nine JPEG or PNG images and post it all to the server. On start it reads the token from
 * preferences and the order id from the intent, then fetches any stored review for that order and
 * fills the form with it. Scores travel on a 0 to 10 scale: the publish request sends twice the
 * star count, and the bars show half the stored value. Picked images are held twice, as URIs shown
 * in a three-column grid and as Base64 strings sent joined by commas, and both lists are kept in
 * the same order. A successful publish posts a PingJiaEvent, sets Contants.isEval and closes the
 * screen.
 */
package com.syrelia.financeplatform.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hedgehog.ratingbar.RatingBar;
import com.jaeger.library.StatusBarUtil;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.UploadImgPingLunAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.config.Contants;
import com.syrelia.financeplatform.event.PingJiaEvent;
import com.syrelia.financeplatform.utils.BitmapUtils;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.StringUtils;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价界面Activity
 */
public class EvaluateActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    /**
     * Each star bar is paired with a label view below it. The listeners set in initListener keep
     * that label and the matching score string in step with the bar.
     */
    @BindView(R.id.star_evaluate_service)
    RatingBar star_evaluate_service;  //服务态度
    @BindView(R.id.star_evaluate_ability)
    RatingBar star_evaluate_ability;  //专业能力
    @BindView(R.id.star_evaluate_normal)
    RatingBar star_evaluate_normal;  //投融资帮助
    @BindView(R.id.cb_evaluate_anonymous)
    CheckBox cb_evaluate_anonymous;  //是否匿名
    @BindView(R.id.et_evaluate_content)
    EditText et_evaluate_content;  //评价内容
    @BindView(R.id.tv_rv_evaluate_img_list)
    RecyclerView tv_rv_evaluate_img_list;  //上传的图片
    @BindView(R.id.iv_evaluate_upload_img)
    ImageView iv_evaluate_upload_img;  //上传图片按钮
    @BindView(R.id.tv_evaluate_publish)
    TextView tv_evaluate_publish;  //发布按钮
    @BindView(R.id.tv_evaluate_service)
    TextView tv_evaluate_service;  //服务态度
    @BindView(R.id.tv_evaluate_ability)
    TextView tv_evaluate_ability;  //专业能力
    @BindView(R.id.tv_evaluate_normal)
    TextView tv_evaluate_normal;  //投融资帮助

    /**
     * Session token read from preferences in init and sent with both the detail and publish
     * requests. It is empty if none is stored.
     */
    private String token = "";
    /**
     * Order id from the launching intent, sent as orderInfoId by both requests.
     */
    private String evaluateId = "";

    /**
     * Sent as the isAnonymous parameter. The checkbox listener sets it to 0 or 1, and
     * detailSuccess copies the server's value into it.
     */
    private int isAnonymous = 0;  //是否匿名
    /**
     * Each score is a string holding twice the star count, so a 3.5-star rating is stored as
     * "7.0". It stays "0" for any bar that the user never touches and that no loaded review sets.
     */
    private String serviceStar = "0";
    private String abilityStar = "0";
    private String normalStar = "0";

    /**
     * Index-aligned with uploadimgList: entry i is the Base64 form of image i. That is why
     * additions and removals touch both lists at the same position.
     */
    private List<String> imgBase64List = new ArrayList<>();  //转化成base64对象后上传
    /**
     * The grid adapter displays this same list instance. It is therefore changed in place and
     * followed by notifyDataSetChanged, never replaced.
     */
    private List<Uri> uploadimgList = new ArrayList<>();
    /**
     * Holds only the most recent Matisse batch. It is overwritten on each pick and is not what
     * gets uploaded.
     */
    private List<Uri> imgUriList;  //上传的图片
    private UploadImgPingLunAdapter uploadImgAdapter;  //上传图片适配器
    /**
     * Loading dialog used for publishing only; the detail fetch never shows it.
     */
    private MaterialDialog materialDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Tools.setComTitleBar(EvaluateActivity.this, tb_left_rl_back, tb_center_tv, "评价", null, "");
        StatusBarUtil.setColor(mContext, Color.WHITE);
        token = SharedPreferencesUtil.getInstance(mContext).getStringValue("token", "");

        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so the launching intent must
        // always pass a bundle. A missing key yields an empty id.
        evaluateId = bundle.getString("evaluateId", "");

        materialDialog = Tools.createLoadingDialog(mContext, "发表中...");

        // Starts fetching any existing review for this order. Its result overwrites the stars,
        // labels, anonymity and remark.
        detail();
    }

    @Override
    protected void initListener() {
        tv_evaluate_publish.setOnClickListener(this);
        cb_evaluate_anonymous.setOnCheckedChangeListener(this);
        iv_evaluate_upload_img.setOnClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false);
        tv_rv_evaluate_img_list.setLayoutManager(layoutManager);
        tv_rv_evaluate_img_list.setHasFixedSize(true);

        uploadImgAdapter = new UploadImgPingLunAdapter(R.layout.upload_img_pinglun_item, uploadimgList);
        tv_rv_evaluate_img_list.setAdapter(uploadImgAdapter);

        // Taps on an item's child views, such as the remove button, arrive in onItemChildClick
        // with the item's position.
        uploadImgAdapter.setOnItemChildClickListener(this);

        // Labels follow the star count: up to 3 stars gives 一般, above 4.5 gives 非常满意, and anything
        // in between gives 满意. For example, 4 stars shows 满意 and stores "8.0", and 5 stars shows
        // 非常满意 and stores "10.0".
        star_evaluate_service.setOnRatingChangeListener((ratingCount) -> {
            if (ratingCount <= 3) {
                tv_evaluate_service.setText("一般");
            } else if (ratingCount > 4.5) {
                tv_evaluate_service.setText("非常满意");
            } else {
                tv_evaluate_service.setText("满意");
            }
            serviceStar = "" + ratingCount * 2;
        });

        // Same thresholds and doubling as the service bar.
        star_evaluate_ability.setOnRatingChangeListener((ratingCount) -> {
            if (ratingCount <= 3) {
                tv_evaluate_ability.setText("一般");
            } else if (ratingCount > 4.5) {
                tv_evaluate_ability.setText("非常满意");
            } else {
                tv_evaluate_ability.setText("满意");
            }
            abilityStar = "" + ratingCount * 2;
        });

        // Same thresholds and doubling as the service bar.
        star_evaluate_normal.setOnRatingChangeListener((ratingCount) -> {
            if (ratingCount <= 3) {
                tv_evaluate_normal.setText("一般");
            } else if (ratingCount > 4.5) {
                tv_evaluate_normal.setText("非常满意");
            } else {
                tv_evaluate_normal.setText("满意");
            }
            normalStar = "" + ratingCount * 2;
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_evaluate_upload_img:
                requestPermissions();
                break;
            case R.id.tv_evaluate_publish:
                // Publishes the form as it stands: the scores last set by the bars or by the
                // loaded review, and the trimmed remark passed through StringUtils.encode. For the
                // images, List.toString gives "[a, b]"; removing the brackets and every space
                // leaves "a,b", and an empty list gives an empty string.
                evaluatePublish(token, evaluateId, serviceStar, abilityStar, normalStar,
                        StringUtils.encode(et_evaluate_content.getText().toString().trim()),
                        imgBase64List.toString().replace("[", "").replace("]", "").replace(" ", "").trim(),
                        isAnonymous);
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        //申请权限
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single true only when both storage and camera are granted; on
        // refusal nothing happens. Matisse allows up to nine images per pick and returns them
        // under request code 1001, which onActivityResult checks.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            //启动相册
                            Matisse.from(mContext)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                    .countable(true)//true:选中后显示数字;false:选中后显示对号
                                    .maxSelectable(9)//可选的最大数
                                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.upload_photo_img_size))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)//缩放比例
                                    .imageEngine(new GlideEngine())//图片加载引擎
                                    .forResult(1001);
                        }
                    }
                });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Maps checked to 1 and unchecked to 0, the value posted as isAnonymous.
        if (isChecked) {
            isAnonymous = 1;
        } else {
            isAnonymous = 0;
        }
    }

    /**
     * 发布评价
     */
    private void evaluatePublish(String token, String orderInfoId, String serviceAttitude,
                                 String professionalAbility, String investmentHelp,
                                 String remark, String picture, int isAnonymous) {
        // Sends every form value as a request parameter. The network call runs on the io
        // scheduler, and the reply is handled on the main thread.
        OkGo.<String>post(ApiConfig.EVALUATE_PUBLISH_URL)
                .params("token", token)
                .params("orderInfoId", orderInfoId)
                .params("serviceAttitude", serviceAttitude)
                .params("professionalAbility", professionalAbility)
                .params("investmentHelp", investmentHelp)
                .params("remark", remark)
                .params("picture", picture)
                .params("isAnonymous", isAnonymous)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // This sits after subscribeOn in the chain, so it runs on the subscribing
                    // thread when the request starts, and the loading dialog opens before the
                    // network call.
                    materialDialog.show();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        resultSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors go to resultFailure, which closes the dialog itself, because
                        // onComplete is not called after onError.
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        // On success the dialog closes here, after onNext has already run
                        // resultSuccess.
                        if (materialDialog != null) {
                            materialDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 发布评价成功
     */
    private void resultSuccess(String json) {
        Log.e("tag", json);
        try {
            JSONObject object = new JSONObject(json);
            // Only code 200 counts as success. It notifies subscribers through EventBus, sets the
            // shared Contants.isEval flag and closes the screen. Any other code shows the server's
            // message and leaves the form in place for another attempt.
            if (object.getInt("code") == 200) {
                EventBus.getDefault().post(new PingJiaEvent());
                Contants.isEval = true;
                ToastUtils.showShortToast(mContext, "评价成功");
                App.finishActivity(mContext);
            } else {
                ToastUtils.showShortToast(mContext, object.getString("message"));
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, so the user sees no message; the dialog is still
            // closed by onComplete.
            e.printStackTrace();
        }
    }

    /**
     * 详情
     */
    private void detail() {
        // Fetches the stored review for this order with the same token. Nothing is shown while it
        // loads, and a failure reuses resultFailure's network toast.
        OkGo.<String>post(ApiConfig.EVAL_DETAIL_URL)
                .params("orderInfoId", evaluateId)
                .params("token", token)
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
                        detailSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 详情成功
     */
    private void detailSuccess(String json) {
        Log.e("tag", json);
        try {
            JSONObject object = new JSONObject(json);
            if (object.getInt("code") == 200) {
                // Server scores are on the 0 to 10 scale, so each is halved for its bar; for
                // example, "7" shows 3.5 stars. Each score must parse as a number, since only
                // JSONException is caught below.
                star_evaluate_service.setStar(Float.parseFloat(object.getJSONObject("data").getString("serviceAttitude")) / 2);
                star_evaluate_ability.setStar(Float.parseFloat(object.getJSONObject("data").getString("professionalAbility")) / 2);
                star_evaluate_normal.setStar(Float.parseFloat(object.getJSONObject("data").getString("investmentHelp")) / 2);
                // Same thresholds as the bar listeners, applied to the halved value. "6" gives 3
                // stars and 一般, "8" gives 4 stars and 满意, and "10" gives 5 stars and 非常满意.
                if (Float.parseFloat(object.getJSONObject("data").getString("serviceAttitude")) / 2 <= 3) {
                    tv_evaluate_service.setText("一般");
                } else if (Float.parseFloat(object.getJSONObject("data").getString("serviceAttitude")) / 2 > 4.5) {
                    tv_evaluate_service.setText("非常满意");
                } else {
                    tv_evaluate_service.setText("满意");
                }
                // The raw server string is kept rather than a doubled float, so an untouched bar
                // republishes the loaded value unchanged, for example "8" rather than "8.0".
                serviceStar = object.getJSONObject("data").getString("serviceAttitude");

                if (Float.parseFloat(object.getJSONObject("data").getString("professionalAbility")) / 2 <= 3) {
                    tv_evaluate_ability.setText("一般");
                } else if (Float.parseFloat(object.getJSONObject("data").getString("professionalAbility")) / 2 > 4.5) {
                    tv_evaluate_ability.setText("非常满意");
                } else {
                    tv_evaluate_ability.setText("满意");
                }
                abilityStar = object.getJSONObject("data").getString("professionalAbility");

                if (Float.parseFloat(object.getJSONObject("data").getString("investmentHelp")) / 2 <= 3) {
                    tv_evaluate_normal.setText("一般");
                } else if (Float.parseFloat(object.getJSONObject("data").getString("investmentHelp")) / 2 > 4.5) {
                    tv_evaluate_normal.setText("非常满意");
                } else {
                    tv_evaluate_normal.setText("满意");
                }
                normalStar = object.getJSONObject("data").getString("investmentHelp");

                // Zero unchecks the box and any other value checks it. The field below still takes
                // the server's number as it is.
                if (object.getJSONObject("data").getInt("isAnonymous") == 0) {
                    cb_evaluate_anonymous.setChecked(false);
                } else {
                    cb_evaluate_anonymous.setChecked(true);
                }
                isAnonymous = object.getJSONObject("data").getInt("isAnonymous");
                // The remark is passed through StringUtils.decode, the counterpart of the encode
                // applied when publishing.
                et_evaluate_content.setText(StringUtils.decode(object.getJSONObject("data").getString("remark")));
            } else {
                // On a non-200 code the form keeps its defaults and only the server's message is
                // shown.
                ToastUtils.showShortToast(mContext, object.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 请求失败
     */
    private void resultFailure(String json) {
        // Shared by both requests: logs the error text, closes the loading dialog if one exists
        // and shows the generic network hint.
        Log.e("tag", json);
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK for the Matisse request code 1001 are handled, so a
        // cancelled pick changes nothing.
        if (resultCode == RESULT_OK && requestCode == 1001) {//启动相册选中图片
            try {
                imgUriList = Matisse.obtainResult(data);

                // New picks are rejected when nine or more images are already held. The check runs
                // before the new batch is added, and the batch stops once nine images are held.
                if (uploadimgList.size() > 8) {
                    Toast.makeText(mContext, "最多上传九张", Toast.LENGTH_SHORT).show();
                } else {
                    // Example: with 7 images held and 5 picked, the loop adds the first 2 and
                    // drops the other 3 without any message.
                    for (int i = 0; i < imgUriList.size() && uploadimgList.size() < 9; i++) {
                        // Each URI is opened, decoded by BitmapUtils and Base64-encoded by Tools.
                        // The string and the URI are then appended together, so both lists keep
                        // the same order. Any exception jumps to the catch below and skips
                        // notifyDataSetChanged, while images already appended from this batch stay
                        // in both lists.
                        Bitmap bitmap = BitmapUtils.getBitmapFromStream(EvaluateActivity.this.getContentResolver().openInputStream(imgUriList.get(i)));
                        String path = Tools.Bitmap2StrByBase64(bitmap);
                        imgBase64List.add(path);  //base64集合
                        uploadimgList.add(imgUriList.get(i));
                    }
                    uploadImgAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.rl_rv_dynamic_cancel:  //取消
                // Removes the tapped image from both lists at the same index, so later positions
                // stay aligned. The bound check removes a Base64 entry only when one exists at
                // that position.
                uploadimgList.remove(position);
                if (position < imgBase64List.size()) {
                    imgBase64List.remove(position);
                }
                uploadImgAdapter.notifyDataSetChanged();
                break;
        }
    }
}
