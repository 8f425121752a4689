/*
 * Shows a lecturer's profile fetched from the server. init sets up the title bar and status bar
 * and reads the lecturer id from the launching intent. initData then calls onGetData, which posts
 * that id on an IO thread and hands the trimmed response body to resultSuccess on the main thread,
 * where the views are filled. A network error goes to resultFailure, which only shows a toast. The
 * subscription is registered with addDisposable when it starts, and dispose() is called in
 * onDestroy.
 */
package com.syrelia.financeplatform.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ProjectName: financeplatform
 * Description: 老师资料
 */

public class LecturerInfoActivity extends BaseActivity {
    @BindView(R.id.iv_lecturer_info_head_img)
    CircleImageView iv_lecturer_info_head_img;
    @BindView(R.id.tv_lecturer_info_name)
    TextView tv_lecturer_info_name;
    @BindView(R.id.tv_lecturer_info_info)
    TextView tv_lecturer_info_info;
    @BindView(R.id.tv_lecturer_info_sex)
    TextView tv_lecturer_info_sex;
    @BindView(R.id.tv_lecturer_info_area)
    TextView tv_lecturer_info_area;
    @BindView(R.id.tv_lecturer_info_school)
    TextView tv_lecturer_info_school;
    @BindView(R.id.tv_lecturer_info_intro)
    TextView tv_lecturer_info_intro;
    /**
     * Wraps the school row; resultSuccess hides it when the school value is empty or the text
     * null.
     */
    @BindView(R.id.ll_lecturer_info_school)
    LinearLayout ll_lecturer_info_school;
    @BindView(R.id.ll_lecturer_info_info)
    LinearLayout ll_lecturer_info_info;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;

    /**
     * Sent as analystTeacherId; it stays empty if the intent extras have no lecturerId key, and an
     * empty id is still posted.
     */
    private String lecturerId = "";

    @Override
    protected void init(Bundle savedInstanceState) {
        Tools.setComTitleBar(mContext, tb_left_rl_back, tb_center_tv, "他的资料", null, "");
        StatusBarUtil.setColor(mContext, Color.WHITE);
        // onGetData reads this field, so it must be filled here before initData runs.
        lecturerId = getIntent().getExtras().getString("lecturerId", "");
    }

    @Override
    protected void initData() {
        onGetData();
    }

    private void onGetData() {
        // The request runs on Schedulers.io() and the result is observed on the main thread, which
        // is what lets resultSuccess touch views directly.
        OkGo.<String>post(ApiConfig.LECTURER_INFO_URL)
                .params("analystTeacherId", lecturerId)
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
                        // Whitespace around the body is trimmed before it is parsed as JSON.
                        resultSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only the string form of the error is passed on, and resultFailure does
                        // not use it.
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void resultSuccess(String s) {
        Log.e("tag", s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            // The code is read with getString, so both a numeric 1 and the string "1" match; any
            // other code leaves the screen unchanged and shows no message.
            if (jsonObject.getString("code").equals("1")) {
                // Every getString below throws JSONException when its key is missing, and the
                // catch then stops the update part way: views set before the missing key keep
                // their new text, and later ones keep the layout's text.
                JSONObject analystTeacherObject = jsonObject.getJSONObject("data")
                        .getJSONObject("analystTeacher");
                Glide.with(mContext).load(analystTeacherObject.getString("headimg")).into(iv_lecturer_info_head_img);
                tv_lecturer_info_name.setText(analystTeacherObject.getString("name"));
                tv_lecturer_info_intro.setText(analystTeacherObject.getString("personageIntroduce"));
                // Province and city are joined with no separator, so "Guangdong" and "Shenzhen"
                // show as "GuangdongShenzhen".
                tv_lecturer_info_area.setText(analystTeacherObject.getString("province") + analystTeacherObject.getString("city"));
                tv_lecturer_info_sex.setText(analystTeacherObject.getString("sex"));
                // getString turns a JSON null into the text "null", so comparing with "null"
                // catches a null value as well as an empty string; either one hides the whole
                // school row.
                if (TextUtils.isEmpty(analystTeacherObject.getString("school")) || analystTeacherObject.getString("school").equals("null")) {
                    ll_lecturer_info_school.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(analystTeacherObject.getString("personalDescription")) || analystTeacherObject.getString("personalDescription").equals("null")) {
                    ll_lecturer_info_info.setVisibility(View.GONE);
                }
                // The text is set even when its row was hidden above, and then has no visible
                // effect.
                tv_lecturer_info_school.setText(analystTeacherObject.getString("school"));
                tv_lecturer_info_info.setText(analystTeacherObject.getString("personalDescription"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void resultFailure(String error) {
        // Shows the generic net_hint string whatever the error was.
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy(); it is the counterpart of the addDisposable call made
        // when the request subscribed.
        dispose();
    }

    @Override
    protected int getLayout() {
        // This layout must contain every id that LecturerInfoActivity_ViewBinding looks up.
        return R.layout.activity_lecturer_info;
    }
}
