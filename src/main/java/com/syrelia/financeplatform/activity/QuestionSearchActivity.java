/*
 * Lists analysts to ask a question of. On start it loads the first page of hot analysts, and
 * pressing Enter in the search box replaces the list with the first page of analysts whose
 * nickname matches the typed text. Both requests are OkGo posts adapted to RxJava: they run on the
 * io scheduler, deliver on the main thread, and hand each subscription to addDisposable so
 * onDestroy can release it. dataSuccess and resultSuccess refill the one dataList the adapter
 * shows, so the adapter built in initListener must exist before any response arrives. Tapping a
 * row posts a QuestionMessage, opens AskQuestionActivity for that analyst and closes this screen.
 */
package com.syrelia.financeplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.QuestionSearchAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.QuestionMessage;
import com.syrelia.financeplatform.bean.QuestionSearch;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionSearchActivity extends BaseActivity implements View.OnKeyListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * This id comes from the live kit's R class, not the app's own R. init pads the toolbar so
     * that it sits below the immersive status bar.
     */
    @BindView(com.tencent.qcloud.tim.tuikit.live.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_question_search_content)
    EditText et_question_search_content;
    @BindView(R.id.iv_question_search_cancel)
    ImageView iv_question_search_cancel;
    @BindView(R.id.tv_question_search_cancel)
    TextView tv_question_search_cancel;
    @BindView(R.id.rv_data_list)
    RecyclerView rv_data_list;
    /**
     * Stays empty when no user id is stored; getData then sends an empty accountInfoId.
     */
    private String userId = "";
    private KProgressHUD kProgressHUD;
    //列表数据适配器
    private QuestionSearchAdapter adapter;
    //数据源
    private ArrayList<QuestionSearch> dataList = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarTools.immersive(mContext);
        StatusBarTools.setPaddingSmart(mContext, toolbar);
        StatusBarTools.darkMode(mContext);
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
        // Only search() shows this HUD; onComplete and resultFailure of either request dismiss it.
        kProgressHUD = Tools.createProgress(mContext);
    }

    @Override
    protected void initData() {
        // Fills the list with hot analysts before the user has searched; its response calls the
        // adapter, so the adapter has to be set up by then.
        getData();
    }

    @Override
    protected void initListener() {
        LinearLayoutManager ms = new LinearLayoutManager(mContext);
        rv_data_list.setLayoutManager(ms);
        rv_data_list.setItemAnimator(new DefaultItemAnimator());
        //适配器
        adapter = new QuestionSearchAdapter(R.layout.rv_question_search_item, dataList);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rv_data_list.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        //取消搜索
        iv_question_search_cancel.setOnClickListener(this);
        tv_question_search_cancel.setOnClickListener(this);
        //搜索监听
        et_question_search_content.setOnKeyListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_question_search;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_question_search_cancel:
                //清除搜索
                et_question_search_content.getText().clear();
                break;
            case R.id.tv_question_search_cancel:
                App.finishActivity(mContext);
                break;
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_rv_question_search:
                Intent intent = new Intent(mContext, AskQuestionActivity.class);
                intent.putExtra("askType", 1);
                // position indexes dataList directly, which holds because the adapter renders that
                // list in order.
                intent.putExtra("lectureId", dataList.get(position).getAnalystTeacherId());
                intent.putExtra("name", dataList.get(position).getNickName());
                // An ask screen that opened this search takes the chosen analyst too.
                EventBus.getDefault().post(new QuestionMessage(0, dataList.get(position).getAnalystTeacherId()));
                startActivity(intent);
                // The search screen is finished after starting the ask screen, so Back from there
                // does not return here.
                finish();
                break;
        }
    }

    /**
     * 搜索分析师
     */
    private void search() {
        // TextUtils.isEmpty is false for whitespace, so text such as "  " is still sent as a
        // nickname.
        if (TextUtils.isEmpty(et_question_search_content.getText().toString())) {
            Toast.makeText(mContext, "请输入分析师", Toast.LENGTH_SHORT).show();
        } else {
            kProgressHUD.show();
            // pageNum is fixed at 1, so only the first page of matches is ever shown; there is no
            // paging.
            OkGo.<String>post(ApiConfig.QUESTION_SEARCH_URL).params("nickName", et_question_search_content.getText().toString())
                    .params("pageNum", 1)
                    .converter(new StringConvert()).adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            //订阅后添加到容器中
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(Response<String> stringResponse) {
                            // The body is trimmed before parsing so that surrounding whitespace
                            // does not reach the JSON parser.
                            resultSuccess(stringResponse.body().trim());
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // resultFailure ignores the error text it receives and always shows
                            // the generic network hint.
                            resultFailure(e.toString());
                        }

                        @Override
                        public void onComplete() {
                            if (kProgressHUD != null) {
                                kProgressHUD.dismiss();
                            }
                        }
                    });
        }
    }

    /**
     * 取消订阅
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消订阅
        dispose();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        //当点击搜索框中的键盘回车键时
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            search();
            return true;
        }
        return false;
    }

    /**
     * 搜索成功后执行的操作
     *
     * @param result
     */
    private void resultSuccess(String result) {
        Log.e("tag", result);
        //解析结果
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Only code 1 replaces the list. Any other code leaves the current rows and shows the
            // server's message.
            if (jsonObject.getInt("code") == 1) {
                dataList.clear();
                // The search response carries the array under "AnalystTeacher" with a capital A.
                // The hot list in dataSuccess uses "analystTeacher", so the two parsers cannot be
                // swapped.
                String data = jsonObject.getJSONObject("data").getJSONArray("AnalystTeacher").toString();
                dataList.addAll(Tools.getJsonList(data, QuestionSearch.class));
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getData() {
        // Hot-analyst request for this user, first page only. It never shows the HUD, but its
        // callbacks dismiss it like search() does.
        OkGo.<String>post(ApiConfig.HOME_HOT_TEACHER_URL).params("accountInfoId", userId).params("pageNum", 1)
                .converter(new StringConvert()).adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //订阅后添加到容器中
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        dataSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }

    /**
     * Same steps as resultSuccess, except that the array is read from the lower-case
     * "analystTeacher" key of the hot-analyst response.
     */
    private void dataSuccess(String result) {
        Log.e("tag", result);
        //解析结果
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("code") == 1) {
                dataList.clear();
                String data = jsonObject.getJSONObject("data").getJSONArray("analystTeacher").toString();
                dataList.addAll(Tools.getJsonList(data, QuestionSearch.class));
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索失败后执行的操作
     *
     * @param result
     */
    private void resultFailure(String result) {
        if (kProgressHUD != null) {
            // Dismissed here because onError ends the stream without onComplete, which would
            // otherwise hide the HUD.
            kProgressHUD.dismiss();
        }
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }
}
