/*
 * Shows one item's title, time, content, like count and comments, loaded by the id passed in the
 * starting intent, and lets the user post a comment or toggle a like. onGetData loads everything,
 * and resultSuccess fills the views and stores praise, isPraise and the parsed item in fields.
 * niceSuccess later flips those fields and the icon locally instead of reloading, while a
 * successful comment triggers a full reload. Transport errors in all three requests go to
 * resultFailure's generic hint; replies with a code other than 1 show the server's message.
 */
package com.syrelia.financeplatform.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.HoursNewsEvalAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.HoursNewsEval;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HoursNewsDetailActivity extends BaseActivity {

    @BindView(com.tencent.qcloud.tim.tuikit.live.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tv_hours_news_detail_title)
    TextView tv_hours_news_detail_title;
    @BindView(R.id.tv_hours_news_detail_content)
    TextView tv_hours_news_detail_content;
    @BindView(R.id.rv_hours_news_detail_eval)
    RecyclerView rv_hours_news_detail_eval;
    @BindView(R.id.et_hours_news_detail_eval)
    EditText et_hours_news_detail_eval;
    @BindView(R.id.tv_hours_news_detail_send)
    TextView tv_hours_news_detail_send;
    /**
     * Read in init with an empty default, and sent as accountInfoId on every request.
     */
    private String userId = "";
    /**
     * Item id from the starting intent; sent as caizhiTimeId when loading and as id when
     * commenting or liking.
     */
    private String id = "";
    private HoursNewsEvalAdapter adapter;
    /**
     * Comment rows; each successful load replaces all of them.
     */
    private ArrayList<HoursNewsEval> dataList = new ArrayList<>();
    @BindView(R.id.tv_hours_news_nice)
    TextView tv_hours_news_nice;
    @BindView(R.id.tv_hours_news_eval)
    TextView tv_hours_news_eval;

    @Override
    protected int getLayout() {
        return R.layout.activity_hours_news_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Tools.setComTitleBar(mContext, tb_left_rl_back, tb_center_tv, "24小时详情", null, "");
        //修改沉浸式状态栏的颜色
        StatusBarUtil.setColor(mContext, Color.parseColor("#ffffff"));
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
        // Requires the starting intent to carry extras; HoursNewsActivity supplies id along with
        // other extras.
        id = getIntent().getExtras().getString("id");
    }

    @Override
    protected void initData() {
        onGetData();
    }

    @Override
    protected void initListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_hours_news_detail_eval.setLayoutManager(layoutManager);
        rv_hours_news_detail_eval.setItemAnimator(new DefaultItemAnimator());
        adapter = new HoursNewsEvalAdapter(R.layout.rv_hours_news_eval_item, dataList);
        rv_hours_news_detail_eval.setAdapter(adapter);
        tv_hours_news_detail_send.setOnClickListener(this);
        // ll_hours_news_nice is declared further down but bound like the other views; both clicks
        // reach onClick.
        ll_hours_news_nice.setOnClickListener(this);
    }
    /**
     * Like flag from the last load, where 0 means not liked; niceSuccess flips it between 0 and 1
     * and uses it to choose the direction of the count change.
     */
    private int isPraise;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_hours_news_detail_send://提交评论
                eval();
                break;
            case R.id.ll_hours_news_nice://点赞
                nice();
                break;
        }
    }

    @BindView(R.id.ll_hours_news_nice)
    LinearLayout ll_hours_news_nice;
    @BindView(R.id.iv_hours_news_nice)
    ImageView iv_hours_news_nice;

    private void onGetData() {
        OkGo.<String>post(ApiConfig.HOURS_NEWS_DETAIL_URL)
                .params("caizhiTimeId", id)
                .params("pageNum", "")
                .params("accountInfoId", userId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//IO线程加载数据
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
                        resultSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A transport error only logs and shows the generic hint; the views keep
                        // their earlier content.
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Stays null until a load gets past the isPraise read; niceSuccess treats null as the sign
     * that nothing has loaded yet.
     */
    private JSONObject datajson;
    /**
     * Like count from the last load, changed locally by niceSuccess.
     */
    private Integer praise;

    private void resultSuccess(String success) {
        Log.e("tag", success);
        try {
            JSONObject jsonObject = new JSONObject(success);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                // Comments are replaced, not appended, so each reload, including the one after
                // posting, shows the full current list.
                dataList.clear();
                ArrayList<HoursNewsEval> allList = (ArrayList<HoursNewsEval>) Tools.getJsonList(jsonObject.getJSONObject("data").getJSONObject("caizhiTimeResponses").getJSONArray("caizhiTimeComments").toString(), HoursNewsEval.class);
                dataList.addAll(allList);
                adapter.notifyDataSetChanged();
                // This local shadows the datajson field; the field is set further down only after
                // every read before it has succeeded.
                JSONObject datajson = jsonObject.getJSONObject("data").getJSONObject("caizhiTimeResponses");
                //当前任务标题
                tv_hours_news_detail_title.setText(datajson.getString("title") + "  " + datajson.getString("createTime"));                //当前任务描述
                tv_hours_news_detail_content.setText(datajson.getString("content"));
                this.praise = datajson.getInt("praise");
                //评论数量
                tv_hours_news_eval.setText(jsonObject.getJSONObject("data").getJSONObject("caizhiTimeResponses").getString("commentNum"));
                //点赞数量
                tv_hours_news_nice.setText(jsonObject.getJSONObject("data").getJSONObject("caizhiTimeResponses").getString("praise"));
                //是否点赞
                this.isPraise = datajson.getInt("isPraise");
                // If any key above is missing, the JSONException skips this assignment, so after a
                // failed first load datajson stays null and a like tap reloads instead of
                // toggling.
                this.datajson = datajson;
                // follow_04 is shown when isPraise is 0 and follow_05 otherwise; niceSuccess keeps
                // the same pairing.
                if (jsonObject.getJSONObject("data").getJSONObject("caizhiTimeResponses").getInt("isPraise") == 0) {
                    iv_hours_news_nice.setBackgroundResource(R.mipmap.follow_04);
                } else {
                    iv_hours_news_nice.setBackgroundResource(R.mipmap.follow_05);
                }
            } else {
                ToastUtils.showShortToast(mContext, jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void eval() {
        // Empty input sends nothing and only shows a prompt; whitespace-only text is not empty to
        // TextUtils.isEmpty and is sent as it is.
        if (TextUtils.isEmpty(et_hours_news_detail_eval.getText().toString())) {
            Toast.makeText(mContext, "请输入评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        OkGo.<String>post(ApiConfig.HOURS_NEWS_DETAIL_EVAL_URL)
                .params("id", id)
                .params("content", et_hours_news_detail_eval.getText().toString())
                .params("accountInfoId", userId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//IO线程加载数据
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
                        evalSuccess(stringResponse.body().trim());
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

    private void evalSuccess(String success) {
        Log.e("tag", success);
        try {
            JSONObject jsonObject = new JSONObject(success);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                ToastUtils.showShortToast(mContext, "评价成功");
                et_hours_news_detail_eval.setText("");
                // The whole item is reloaded so the new comment and the updated comment count
                // appear.
                onGetData();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_hours_news_detail_eval.getWindowToken(), 0);
            } else {
                ToastUtils.showShortToast(mContext, jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void nice() {
        // Same like endpoint as the list screen, keyed by this item's id.
        OkGo.<String>post(ApiConfig.HOURS_NEWS_DETAIL_NICE_URL)
                .params("id", id)
                .params("accountInfoId", userId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//IO线程加载数据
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
                        niceSuccess(stringResponse.body().trim());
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

    private void niceSuccess(String success) {
        Log.e("tag", success);
        try {
            JSONObject jsonObject = new JSONObject(success);
            int code = jsonObject.getInt("code");

            if (code == 1) {
                // With no successful load yet there is no state to flip, so the server message is
                // shown and the item is loaded instead.
                if (datajson != null) {
                    // Example: praise 7 with isPraise 0 becomes 8 and 1 with icon follow_05; a
                    // second successful tap returns them to 7 and 0 with follow_04. The reply's
                    // data is not read.
                    if (this.isPraise == 0) {
                        this.praise = this.praise + 1;
                        tv_hours_news_nice.setText(this.praise + "");
                        ToastUtils.showShortToast(mContext, "点赞成功");
                        iv_hours_news_nice.setBackgroundResource(R.mipmap.follow_05);
                        this.isPraise = 1;
                    } else {
                        this.praise = this.praise - 1;
                        tv_hours_news_nice.setText(this.praise + "");
                        iv_hours_news_nice.setBackgroundResource(R.mipmap.follow_04);
                        this.isPraise = 0;
                    }
                } else {
                    ToastUtils.showShortToast(mContext, jsonObject.getString("message"));
                    onGetData();
                }

            } else {
                // A code other than 1 changes nothing locally.
                ToastUtils.showShortToast(mContext, jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shared failure path of all three requests; the exception text goes only to the log.
     */
    private void resultFailure(String ex) {
        Log.e("tag", ex);
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dispose() runs after super.onDestroy(); each request's Disposable was passed to
        // addDisposable in onSubscribe.
        dispose();
    }
}
