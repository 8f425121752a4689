/*
 * Settings screen that shows the user's avatar, nickname, app version and cache size, and turns
 * each tap into a local action, a navigation or a network call. Avatar, nickname and lecturer flag
 * arrive as intent extras read in init, while the user id comes from SharedPreferencesUtil and is
 * sent with the nickname and avatar requests. The nickname, version and avatar requests go through
 * OkGo wrapped as RxJava observables: the request runs on an io thread, the reply comes back on
 * the main thread, and a matching *Success method parses the JSON and updates the views or shows
 * the server message. Account removal instead uses a Retrofit IService call and, like the exit
 * button, ends by posting ExitEvent, calling Tools.exit and finishing. The nickname dialog reports
 * back through the OnModifyListener modify callback, and the gallery picker reports back through
 * onActivityResult with request code 101.
 */
package com.syrelia.financeplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.tencent.qcloud.tim.uikit.component.dialog.TUIKitDialog;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.AppData;
import com.syrelia.financeplatform.IService;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.ui.WebHtmlActivity;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.dialog.LoadingDialog;
import com.syrelia.financeplatform.event.ExitEvent;
import com.syrelia.financeplatform.interfaces.OnModifyListener;
import com.syrelia.financeplatform.network.ErrorJudge;
import com.syrelia.financeplatform.network.MyObserver;
import com.syrelia.financeplatform.network.RetrofitUtil;
import com.syrelia.financeplatform.network.SResponse;
import com.syrelia.financeplatform.utils.CleanDataUtils;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.Tools;
import com.syrelia.financeplatform.view.ToastUtils;
import com.syrelia.financeplatform.widget.ModifyNicknameDialog;
import com.syrelia.financeplatform.widget.UpDateApkDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements OnModifyListener {

    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tv_setting_exit)
    TextView tv_setting_exit;
    @BindView(R.id.tv_setting_logout)
    TextView tv_setting_logout;
    @BindView(R.id.rl_setting_modify_nickname)
    RelativeLayout rl_setting_modify_nickname;
    @BindView(R.id.tv_setting_modify_nickname)
    TextView tv_setting_modify_nickname;
    @BindView(R.id.rl_settimg_img)
    RelativeLayout rl_settimg_img;
    @BindView(R.id.iv_setting_img)
    CircleImageView iv_setting_img;
    @BindView(R.id.tv_setting_check_version)
    TextView tv_setting_check_version;
    @BindView(R.id.rl_setting_check_version)
    RelativeLayout rl_setting_check_version;
    @BindView(R.id.tv_setting_clear_size)
    TextView tv_setting_clear_size;
    @BindView(R.id.rl_setting_clear)
    RelativeLayout rl_setting_clear;
    @BindView(R.id.tv_setting_about)
    TextView tv_setting_about;
    @BindView(R.id.yinsi)
    TextView yinsi;
    @BindView(R.id.mianze)
    TextView mianze;
    @BindView(R.id.xieyi)
    TextView xieyi;
    @BindView(R.id.rl_setting_modify_intro)
    RelativeLayout rl_setting_modify_intro;

    /**
     * Loading dialog created once in init; it is shown when the nickname or avatar request
     * subscribes and is dismissed when that request completes or fails.
     */
    private MaterialDialog materialDialog;
    /**
     * Read from shared preferences in init and sent as the id parameter of the nickname and avatar
     * requests; it stays empty if no userId was stored.
     */
    private String userId = "";
    /**
     * Glide options shared by init and uploadSuccess, so the placeholder, the null-model fallback
     * and the error case all show the same default image.
     */
    private RequestOptions options;
    /**
     * Version name filled in init; it is both shown on screen and sent as versionInfo by
     * checkVersion.
     */
    private String version = "";
    private String lecturerId = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "设置", null, "");
        StatusBarUtil.setColor(mContext, Color.WHITE);
        materialDialog = Tools.createLoadingDialog(mContext, "修改中...");
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
        options = new RequestOptions()
                .placeholder(R.mipmap.default_01)
                .fallback(R.mipmap.default_01)
                .error(R.mipmap.default_01);
        // If headerImg is absent, Glide gets a null model and shows the fallback image from
        // options.
        Glide.with(mContext).load(getIntent().getExtras().getString("headerImg")).apply(options).into(iv_setting_img);
        tv_setting_modify_nickname.setText(getIntent().getExtras().getString("nickName"));
        // Only a lecturerId of exactly "0" hides the intro row; for example "0" gives GONE and
        // "15" gives VISIBLE. The launching intent must carry extras and this key, because equals
        // is called on the value directly.
        rl_setting_modify_intro.setVisibility(getIntent().getExtras().getString("lecturerId").equals("0")
                ? View.GONE : View.VISIBLE);

        version = Tools.getVersionName(mContext);
        tv_setting_check_version.setText(version);

        // Shows the current cache size; the clear-cache tap recomputes it after clearing.
        tv_setting_clear_size.setText(CleanDataUtils.getTotalCacheSize(mContext));
    }

    @Override
    protected void initListener() {
        // Every clickable row routes to this activity's onClick, so a new clickable view needs
        // both a line here and a case in the switch below.
        tv_setting_exit.setOnClickListener(this);
        tv_setting_logout.setOnClickListener(this);
        rl_setting_modify_nickname.setOnClickListener(this);
        rl_settimg_img.setOnClickListener(this);
        rl_setting_check_version.setOnClickListener(this);
        rl_setting_clear.setOnClickListener(this);
        tv_setting_about.setOnClickListener(this);
        rl_setting_modify_intro.setOnClickListener(this);
        yinsi.setOnClickListener(this);
        xieyi.setOnClickListener(this);
        mianze.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_setting_modify_nickname:
                // The listener is attached right after show; the dialog hands the entered name to
                // modify, which starts the nickname request.
                ModifyNicknameDialog dialog = new ModifyNicknameDialog();
                dialog.show(getSupportFragmentManager(), "");
                dialog.setOnModifyListener(this);
                break;
            case R.id.rl_settimg_img:
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 101 must match the case in onActivityResult, where the picked image
                // is decoded and uploaded.
                startActivityForResult(intent, 101);
                break;
            case R.id.rl_setting_check_version://检查版本
                checkVersion();
                break;
            case R.id.rl_setting_clear://一件清除缓存
                // Clearing comes first and the size is recomputed afterwards, so the label shows
                // what is left rather than the old value.
                CleanDataUtils.clearAllCache(mContext);
                String cacheSize = CleanDataUtils.getTotalCacheSize(mContext);
                tv_setting_clear_size.setText(cacheSize);
                break;
            case R.id.tv_setting_about://关于
                Tools.startActivityIntent(mContext, AboutActivity.class);
                break;
            case R.id.tv_setting_logout:
                TUIKitDialog tuiKitDialog = new TUIKitDialog(mContext);            //弹出的提示框
                tuiKitDialog.builder().setCancelable(true)       //是否可取消
                        .setCancelOutside(true)     //设置点击外部是否可取消
                        .setTitle("确认注销？")      //设置标题
                        .setDialogWidth(0.75f)      //设置Dialog的宽度
                        .setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the positive button does anything; the cancel listener is
                                // empty.
                                unsubscribe();
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show();
                break;
            case R.id.tv_setting_exit://退出登录
                TUIKitDialog tuiKitDialog2 = new TUIKitDialog(mContext);            //弹出的提示框
                tuiKitDialog2.builder().setCancelable(true)       //是否可取消
                        .setCancelOutside(true)     //设置点击外部是否可取消
                        .setTitle("确认退出？")      //设置标题
                        .setDialogWidth(0.75f)      //设置Dialog的宽度
                        .setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // These are the same three steps, in the same order, that a
                                // successful unsubscribe runs: post ExitEvent, call Tools.exit,
                                // then finish this screen.
                                EventBus.getDefault().post(new ExitEvent());
                                Tools.exit(mContext);
                                finish();
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show();
                break;

            case R.id.yinsi: {
                // This case also clears the cache before opening its page; the other two web cases
                // do not.
                CleanDataUtils.clearAllCache(mContext);
                // WebHtmlActivity receives a title in "name" and a page address in "url"; the
                // three web cases differ only in these two extras and in the cache clearing above.
                Intent intent1 = new Intent(this, WebHtmlActivity.class);
                intent1.putExtra("name", "隐私政策");
                intent1.putExtra("url", "https://h5.example/pages/test/yinsi.html");
                startActivity(intent1);
            }
            break;

            case R.id.xieyi: {
                Intent intent2 = new Intent(this, WebHtmlActivity.class);
                intent2.putExtra("name", "用户协议");
                intent2.putExtra("url", "https://h5.example/pages/test/xieyi.html");
                startActivity(intent2);
            }
            break;

            case R.id.mianze: {
                Intent intent3 = new Intent(this, WebHtmlActivity.class);
                intent3.putExtra("name", "免责申明");
                intent3.putExtra("url", "https://h5.example/pages/test/mianze.html");
                startActivity(intent3);
            }
            break;

            case R.id.rl_setting_modify_intro:
                // Reachable only when init made the intro row visible, that is when lecturerId was
                // not "0".
                Tools.startActivityIntent(mContext, LecturerIntroActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 修改昵称
     */
    private void modifyNickname(String nickName) {
        // Posts the user id and the new nickname. doOnSubscribe sits below subscribeOn, so the
        // loading dialog is shown on the subscribing main thread before the request moves to the
        // io scheduler.
        OkGo.<String>post(ApiConfig.MODIFY_NICKNAME_URL)
                .params("id", userId)
                .params("nickName", nickName)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())               //切子线程加载数据
                .doOnSubscribe(disposable -> materialDialog.show())
                .observeOn(AndroidSchedulers.mainThread())  //下面代码在主线程执行
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription through addDisposable from BaseActivity.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String result = stringResponse.body().trim();
                        resultSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorJudge.error(SettingActivity.this, e);
                        // The dialog is dismissed in both onError and onComplete because a stream
                        // ends with exactly one of them.
                        if (materialDialog != null) {
                            materialDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (materialDialog != null) {
                            materialDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Code is read with getString, so a numeric 1 matches "1" as well as a string "1". For example
     * {"code":1,"data":{"AccountInfo":{"nickName":"Ann"}}} sets the label to Ann, and any other
     * code shows message as a toast. A reply that is not JSON or lacks one of these keys only
     * prints the stack trace and leaves the label unchanged.
     */
    private void resultSuccess(String result) {
        // Logs the raw reply under the tag "tag" before parsing.
        Log.e("tag", result);
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("code").equals("1")) {
                JSONObject datas = object.getJSONObject("data");
                JSONObject accountInfo = datas.getJSONObject("AccountInfo");
                tv_setting_modify_nickname.setText(accountInfo.getString("nickName"));
            } else {
                Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查版本
     */
    private void checkVersion() {
        // Sends the current version name. Unlike the other two OkGo requests, it shows no loading
        // dialog because its doOnSubscribe is empty.
        OkGo.<String>post(ApiConfig.CHECK_VERSION_URL)
                .params("versionInfo", version)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())               //切子线程加载数据
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())  //下面代码在主线程执行
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String result = stringResponse.body().trim();
                        // The trimmed body is handed to checkSuccess, which decides whether to
                        // offer an update.
                        checkSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorJudge.error(SettingActivity.this, e);
                        if (materialDialog != null) {
                            materialDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void checkSuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("code").equals("1")) {
                // optString returns an empty string for a missing VersionUrl, so the update dialog
                // opens only when data carries a non-empty URL. A missing data object throws
                // JSONException, which is only logged.
                if (!object.getJSONObject("data").optString("VersionUrl").isEmpty()) {
                    new UpDateApkDialog(object.getJSONObject("data").optString("VersionUrl")).show(getSupportFragmentManager(), "");
                }
            } else {
                Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传文件
     */
    private void uploadFile(String fileStr) {
        // Sends the avatar as a Base64 string in fileStr along with the user id, using the same
        // loading-dialog and threading steps as modifyNickname.
        OkGo.<String>post(ApiConfig.UPLOAD_IMG_URL)
                .params("id", userId)
                .params("fileStr", fileStr)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())               //切子线程加载数据
                .doOnSubscribe(disposable -> materialDialog.show())
                .observeOn(AndroidSchedulers.mainThread())  //下面代码在主线程执行
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String result = stringResponse.body().trim();
                        uploadSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorJudge.error(SettingActivity.this, e);
                        if (materialDialog != null) {
                            materialDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (materialDialog != null) {
                            materialDialog.dismiss();
                        }
                    }
                });
    }

    private void uploadSuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("code").equals("1")) {
                // filePath is read from the top level of the reply, not from data. On success the
                // avatar is reloaded from that server path, replacing the local preview set in
                // onActivityResult.
                Glide.with(mContext).load(object.getString("filePath")).apply(options).into(iv_setting_img);
            } else {
                Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void modify(String nickName) {
        modifyNickname(nickName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, and data is dereferenced only after RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    Uri photoUri = data.getData(); //获取系统返回的照片的Uri
                    if (photoUri != null) {
                        // try-with-resources closes the stream after decoding. A URI the resolver
                        // cannot open lands in the FileNotFoundException branch, and nothing is
                        // uploaded.
                        try (InputStream photoIn = getContentResolver().openInputStream(photoUri)) {
                            Bitmap bm = BitmapFactory.decodeStream(photoIn);
                            // The preview is set straight from the URI, so the new avatar shows
                            // before the upload finishes.
                            iv_setting_img.setImageURI(photoUri);
                            // The decoded bitmap, not the URI, is Base64-encoded and uploaded.
                            String Base64Str = Tools.Bitmap2StrByBase64(bm);
                            uploadFile(Base64Str);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Removes the account through a Retrofit IService built on App.BaseUrl rather than through
     * OkGo, with its own LoadingDialog. The user id is read again from preferences here instead of
     * taken from the userId field.
     */
    public void unsubscribe() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        IService iService = RetrofitUtil.getRetrofitUtil().getRetrofit(App.BaseUrl).create(IService.class);

        Map<String, String> params = new HashMap();
        params.put("userId", SharedPreferencesUtil.getInstance(this).getStringValue("userId", ""));
        iService.unsubscribe(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<SResponse>(this) {
                    @Override
                    public void onNext(SResponse response) {
                        super.onNext(response);
                        loadingDialog.dismiss();
                        // Success is judged by comparing the response code with AppData.Code200.
                        // Any other code shows the server message and keeps the user on this
                        // screen.
                        if (AppData.Code200.equals(response.getCode())) {
                            ToastUtils.showMsg(SettingActivity.this, "注销成功");
                            EventBus.getDefault().post(new ExitEvent());
                            Tools.exit(mContext);
                            finish();
                        } else {
                            ToastUtils.showMsg(SettingActivity.this, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        // The loading dialog is closed on failure too, after MyObserver's own
                        // onError has run.
                        loadingDialog.dismiss();
                    }
                });
    }
}
