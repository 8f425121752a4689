/*
 * Lets the user write a text post with up to nine JPEG or PNG images and send it as one multipart
 * POST. Picked images arrive in onActivityResult, where each is decoded, saved again as a file and
 * stored in two lists kept at the same indices: the URIs the grid shows and the files that get
 * uploaded. Removing a thumbnail drops the same index from both lists. publish checks the text,
 * sends the request on an IO thread and passes the trimmed reply to publishSuccess on the main
 * thread, which closes the loading dialog and either finishes the activity or shows the server
 * message.
 */
package com.syrelia.financeplatform.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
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
import com.syrelia.financeplatform.network.ErrorJudge;
import com.syrelia.financeplatform.utils.BitmapUtils;
import com.syrelia.financeplatform.utils.StringUtils;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the add-image button and the title bar's right text through onClick, and
 * clicks on a thumbnail's cancel view through onItemChildClick.
 */
public class DynamicPubActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_publish_img)
    RecyclerView rv_publish_img;      //已选图片列表
    @BindView(R.id.iv_publish_img)
    ImageView iv_publish_img;        //添加图片
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tb_right_tv)
    TextView tb_right_tv;
    @BindView(R.id.et_publish_content)
    EditText et_publish_content;
    private UploadImgAdapter uploadImgAdapter;            //上传图片适配器
    /**
     * Files sent as the "fileStrs" parameter; entry i always belongs to the URI at uploadimgList
     * index i, because both are added together and removed together.
     */
    private List<File> imgFileList = new ArrayList<>();
    /**
     * Holds only the result of the latest pick; it is replaced on every result and is not used as
     * the running total.
     */
    private List<Uri> imgUriList;
    /**
     * The running list of picked URIs, and the same list object the adapter shows, so changing it
     * and then calling notifyDataSetChanged redraws the grid.
     */
    private List<Uri> uploadimgList = new ArrayList<>();

    private MaterialDialog materialDialog; //加载框

    /**
     * Read from the "lecturerId" extra in init and sent as the "tecaherId" parameter; it stays
     * empty if the extra is absent.
     */
    private String lecturerId = "";
    /**
     * Sent as "type": publish sets 0 when at least one image is attached and 3 for text only.
     */
    private int type = 3;

    @Override
    protected int getLayout() {
        return R.layout.activity_dynamic_pub;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Sets the title bar text and makes the right-hand TextView the submit button.
        Tools.setComTitleBar(this,tb_left_rl_back,tb_center_tv,"动态发布",tb_right_tv,"完成");
        StatusBarUtil.setColor(DynamicPubActivity.this, Color.WHITE);
        // Created once and reused: shown in publish, dismissed in publishSuccess or onError.
        materialDialog = Tools.createLoadingDialog(mContext,"上传中...");

        //数据初始化
        lecturerId = getIntent().getExtras().getString("lecturerId","");
    }

    @Override
    protected void initListener() {
        //图片
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        rv_publish_img.setLayoutManager(gridLayoutManager);
        rv_publish_img.setHasFixedSize(true);
        // The adapter gets the uploadimgList reference itself, not a copy, which is why later
        // edits to that list only need a notify call.
        uploadImgAdapter = new UploadImgAdapter(R.layout.rv_dynamic_pub_img_item,uploadimgList);
        rv_publish_img.setAdapter(uploadImgAdapter);
        uploadImgAdapter.setOnItemChildClickListener(this);

        // Both views go to this activity's onClick, which tells them apart by view id.
        iv_publish_img.setOnClickListener(this);
        tb_right_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_publish_img:
                // Starts the picker with request code 101, which onActivityResult must match;
                // maxSelectable(9) limits only one pick, so the total across picks is checked
                // again when the result comes back.
                Matisse.from(mContext)
                        .choose(MimeType.of(MimeType.JPEG,MimeType.PNG))
                        .countable(true)
                        .maxSelectable(9)
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.upload_photo_img_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(101);
                break;
            case R.id.tb_right_tv:
                publish();
                break;
        }
    }

    /**
     * 发表
     */
    private void publish(){
        // The text is trimmed before the check, so input made only of spaces is refused and no
        // request is sent.
        if(TextUtils.isEmpty(et_publish_content.getText().toString().trim())){
            Toast.makeText(mContext, "请输入发表内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Chooses the type from the file list, not the URI list; the two have the same size
        // because they are kept in step.
        if(imgFileList.size() > 0){
            type = 0;
        }else{
            type = 3;
        }
        if(materialDialog != null){
            materialDialog.show();
        }
            // Sent as multipart form data with the image files plus the author id, type and the
            // encoded, trimmed text; with no images an empty file list is passed.
            OkGo.<String>post(ApiConfig.DYNAMIC_PUB_URL)
                    .addFileParams("fileStrs",imgFileList)
                    .params("tecaherId",lecturerId)
                    .params("type",type)
                    .params("words", StringUtils.encode(et_publish_content.getText().toString().trim()))
                    .converter(new StringConvert())
                    .adapt(new ObservableResponse<String>())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Hands the subscription to the base activity so it can be tracked
                            // together with the activity's other requests.
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(Response<String> t) {
                            // Runs on the main thread because of observeOn, so publishSuccess may
                            // touch views and show toasts.
                            publishSuccess(t.body().trim());
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Leaves the error message to ErrorJudge; the dialog must be closed
                            // here because publishSuccess is not reached on this path.
                            ErrorJudge.error(DynamicPubActivity.this, e);
                            if (materialDialog != null){
                                materialDialog.dismiss();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
    }

    /**
     * Expects a JSON object with an integer "code", where 1 means success; any other code shows
     * the "message" field and keeps the activity open so the user can try again.
     */
    private void publishSuccess(String data){
        Log.e("tag",data);
        try {
            // Closes the dialog before parsing, so it also closes when the body is not valid JSON
            // and the exception is caught below.
            if(materialDialog != null){
                materialDialog.dismiss();
            }
            JSONObject mjsonObject = new JSONObject(data);
            int code = mjsonObject.getInt("code");
            if(code == 1){
                Toast.makeText(mContext, "发表成功", Toast.LENGTH_SHORT).show();
                // Only a success closes the screen; the typed text and images stay after a
                // failure.
                App.finishActivity(mContext);
            }else{
                Toast.makeText(mContext, mjsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.rl_rv_dynamic_cancel:
                // Removes the same position from both lists so that each file still matches its
                // thumbnail; for example, with three images, cancelling position 1 leaves the old
                // items 0 and 2 at positions 0 and 1 in both lists.
                uploadimgList.remove(position);
                imgFileList.remove(position);
                uploadImgAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores any result that is not from the picker or that was cancelled.
        if (resultCode == RESULT_OK && requestCode == 101) {
            try {
                imgUriList = Matisse.obtainResult(data);
                // The pick is refused when the held and newly picked images together exceed nine.
                if(uploadimgList.size() + imgUriList.size() > 9){
                    Toast.makeText(mContext, "最多上传九张", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each image is handled on its own: when one fails to open, decode or save, its
                // toast shows and the loop goes on with the next one.
                for(int i = 0;i < imgUriList.size();i++){
                    try {
                        InputStream in = getContentResolver().openInputStream(imgUriList.get(i));
                        Bitmap bitmap = BitmapUtils.getBitmapFromStream(in);
                        // The bitmap's generation id goes into the file name so that images from
                        // the same pick get different names.
                        String path = Tools.saveFile(bitmap,bitmap.getGenerationId() + "dynamicImg.jpg");
                        // The file and the URI are added only after saving worked, and in that
                        // order, so a failure before this point leaves both lists unchanged.
                        imgFileList.add(new File(path));
                        uploadimgList.add(imgUriList.get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, "图片处理失败", Toast.LENGTH_SHORT).show();
                    }
                }
                // One refresh after the loop covers every image that was added.
                uploadImgAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Catches errors from reading the picker result; the lists are not changed in that
                // case.
                e.printStackTrace();
            }
        }
    }
}
