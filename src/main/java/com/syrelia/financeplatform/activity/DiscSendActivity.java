/*
 * Lets a user write a discussion post with at most one image and submit it as a multipart POST.
 * init reads the user id from shared preferences and the lecturer id from the launching intent,
 * and initListener wires the photo grid, the picker row and the publish action. Picking an image
 * goes through the picker to onActivityResult, which shows its URI in the grid and keeps a saved
 * JPEG copy in imgFile; removing the thumbnail clears imgFile again. send() posts the text, both
 * ids and that file, shows a loading dialog until the request ends, and sendSuccess closes the
 * screen when the reply's code is "1".
 */
package com.syrelia.financeplatform.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.UploadImgAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.config.Contants;
import com.syrelia.financeplatform.network.ErrorJudge;
import com.syrelia.financeplatform.utils.BitmapUtils;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.StringUtils;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscSendActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_right_tv)
    TextView tb_right_tv;

    @BindView(R.id.ll_photo_select)
    LinearLayout ll_photo_select;
    @BindView(R.id.rv_photos)
    RecyclerView rv_photos;
    @BindView(R.id.et_content)
    EditText et_content;

    /**
     * Latest picker result; it is only read inside onActivityResult.
     */
    private List<Uri> imgUriList;
    private UploadImgAdapter uploadImgAdapter;
    private List<String> imgBase64List = new ArrayList<>();
    /**
     * Backs the grid adapter directly, so the grid changes only by changing this list and then
     * calling notifyDataSetChanged; onActivityResult keeps it to at most one entry.
     */
    private List<Uri> uploadimgList = new ArrayList<>();
    /**
     * Loading dialog that is shown when the publish request is subscribed and dismissed on both
     * completion and error.
     */
    private MaterialDialog dialog;
    private String userId = "";
    private String lecturerId = "";
    /**
     * Saved copy of the chosen image; send() attaches it only when it is non-null, so null means a
     * text-only post.
     */
    private File imgFile = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_disc_send;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //设置标题栏
        Tools.setComTitleBar(mContext, tb_left_rl_back, tb_center_tv, "发布讨论", tb_right_tv, "发布");
        StatusBarUtil.setColor(mContext,0xFFFFFFFF);
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId","");
        // getExtras() must be non-null, so the launcher has to pass a bundle; a missing lecturerId
        // key falls back to an empty string, which is still sent as analystTeacherId.
        lecturerId = getIntent().getExtras().getString("lecturerId","");
    }

    @Override
    protected void initListener() {
        // Three-column vertical grid for the image thumbnails.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3,
                RecyclerView.VERTICAL, false);
        rv_photos.setLayoutManager(manager);
        rv_photos.setHasFixedSize(true);
        uploadImgAdapter = new UploadImgAdapter(R.layout.rv_dynamic_pub_img_item, uploadimgList);
        rv_photos.setAdapter(uploadImgAdapter);
        uploadImgAdapter.setOnItemChildClickListener(DiscSendActivity.this);

        // Both the picker row and the publish label route to onClick below, with this activity as
        // the listener.
        ll_photo_select.setOnClickListener(this);
        tb_right_tv.setOnClickListener(this);
        //初始化弹窗
        dialog = Tools.createLoadingDialog(mContext,"发布中...");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_photo_select: {
                // Opens the picker limited to one JPEG or PNG; the result comes back to
                // onActivityResult with request code 101, which must match the check there.
                Matisse.from(mContext)
                        .choose(MimeType.of(MimeType.JPEG,MimeType.PNG))
                        .countable(true)
                        .maxSelectable(1)
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.upload_photo_img_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(101);
                break;
            }
            case R.id.tb_right_tv: {
                send();
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 101) {
            try {
                imgUriList = Matisse.obtainResult(data);
                // A new pick made while one image is already listed is rejected with a toast and
                // dropped, which keeps the post to a single image across repeated picks.
                if (uploadimgList.size() >= 1) {
                    Toast.makeText(mContext, "最多一张", Toast.LENGTH_SHORT).show();
                } else {
                    for (int i = 0; i < imgUriList.size(); i++) {
                        // Each picked URI is decoded to a bitmap and saved again as a JPEG named
                        // from the bitmap's generation id, and imgFile ends up pointing at the
                        // last saved file. Any exception is only logged. Because the URI is added
                        // before saving, a failed save leaves the URI in the list without a grid
                        // refresh.
                        Bitmap bitmap = BitmapUtils.getBitmapFromStream(getContentResolver().openInputStream(imgUriList.get(i)));
                        uploadimgList.add(imgUriList.get(i));
                        String filePath = Tools.saveFile(bitmap, bitmap.getGenerationId() + "uploadImg.jpg");
                        imgFile = new File(filePath);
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
        switch (view.getId()){
            case R.id.rl_rv_dynamic_cancel:
                // Removes the tapped thumbnail and clears imgFile whatever the position; with the
                // one-image limit the list holds at most one entry, so this returns the post to
                // text only.
                uploadimgList.remove(position);
                imgFile = null;
                uploadImgAdapter.notifyDataSetChanged();
                break;
        }
    }

    //发布讨论
    private void send() {
        // Whitespace-only input trims to empty and stops here with a prompt, so no request is
        // sent.
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(mContext,"请输入发布内容");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("analystTeacherId", lecturerId);
        params.put("userId", userId);
        // The content goes through StringUtils.encode before sending; both ids are sent as stored.
        params.put("content", StringUtils.encode(content));
        if (imgFile != null) {
            // Adding a File makes the request multipart, with the image under the field name file.
            params.put("file", imgFile);
        }
        // The body is read as a string and wrapped as an Observable. The call runs on an io thread
        // and results are observed on the main thread, where toasts and views can be used.
        OkGo.<String>post(ApiConfig.DISENT_DISC_SEND_URL)
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                    if (dialog != null) {
                        dialog.show();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription through BaseActivity's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // The trimmed body goes to sendSuccess for parsing; the dialog is closed
                        // in onComplete, not here.
                        sendSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Error reporting is left to ErrorJudge. The dialog is dismissed here
                        // because onComplete does not follow an error.
                        ErrorJudge.error(DiscSendActivity.this, e);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Parses the reply as JSON. getString turns a numeric code into text, so both {"code":1} and
     * {"code":"1"} match and close the screen, while any other code shows the reply's message. A
     * body that is not JSON, or that lacks code or message, throws JSONException, which is only
     * logged, so the screen stays open with no toast.
     */
    private void sendSuccess(String result) {
        Log.e("tag",result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("code").equals("1")) {
                ToastUtils.showShortToast(mContext,"发布成功");
                App.finishActivity(mContext);
                // Static flag that is raised only on a successful post.
                Contants.REFRESH_EVAL = true;
            } else {
                ToastUtils.showShortToast(mContext,jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
