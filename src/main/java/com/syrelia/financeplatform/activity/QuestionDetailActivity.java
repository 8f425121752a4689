/*
 * Shows one question with its answers and, for teacher accounts, controls an answer button. Setup
 * reads the question id, question type and answer type from the launching intent, and the user id
 * and teacher flag from shared preferences; it also registers for EventBus messages. The data step
 * posts those values to the detail endpoint through OkGo and RxJava. The reply fills the header
 * texts, sets the answer button's visibility and refills dataList, which the list adapter shares.
 * A MainMessage with value 0 repeats the request, and destroying the activity disposes the request
 * and unregisters from EventBus.
 */
package com.syrelia.financeplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.QuestionDetailAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.Answer;
import com.syrelia.financeplatform.bean.MainMessage;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.utils.StringUtils;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.rv_data_list)
    RecyclerView rv_data_list;
    @BindView(R.id.tv_question_detail_content)
    TextView tv_question_detail_content;//问题的内容
    @BindView(R.id.tv_question_detail_time)
    TextView tv_question_detail_time;//问题的时间
    @BindView(R.id.tv_question_detail_num)
    TextView tv_question_detail_num;//回复数
    @BindView(R.id.tv_question_answer)
    TextView tv_question_answer;//老师回答
    private QuestionDetailAdapter adapter;
    private KProgressHUD kProgressHUD;
    private String quesId = "";//问题id
    private String quesType = "";
    private String userId = "";//用户id
    /**
     * Holds queInfo exactly as the server sent it, before StringUtils.decode, and this raw form is
     * what the answer screen receives.
     */
    private String quesContent = "";
    /**
     * Answer type taken from the intent and passed on to the answer screen; for teachers, 0 makes
     * the answer button always visible.
     */
    private int type = 0;
    private String isTeacher = "";//0不是;1是老师

    /**
     * The adapter holds this same list object, so a refresh clears and refills it instead of
     * assigning a new list.
     */
    private ArrayList<Answer> dataList = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        Tools.setComTitleBar(QuestionDetailActivity.this, tb_left_rl_back, tb_center_tv, "问答详情", null, "");
        StatusBarTools.immersive(mContext);
        StatusBarTools.setPaddingSmart(mContext, toolbar);
        StatusBarTools.darkMode(mContext);

        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");

        // Requires the launching intent to carry extras; getInt returns 0 when "type" is missing.
        quesId = getIntent().getExtras().getString("quesId");
        quesType = getIntent().getExtras().getString("quesType");
        type = getIntent().getExtras().getInt("type");

        isTeacher = SharedPreferencesUtil.getInstance(mContext).getStringValue("isTeacher", "0");

        // Paired with the unregister in onDestroy; while registered, onEventHomeThread receives
        // MainMessage posts.
        EventBus.getDefault().register(this);
        kProgressHUD = Tools.createProgress(mContext);

    }

    @Override
    protected void initListener() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv_data_list.setLayoutManager(manager);
        rv_data_list.setItemAnimator(new DefaultItemAnimator());
        adapter = new QuestionDetailAdapter(R.layout.rv_question_detail_item, dataList);
        adapter.openLoadAnimation(2);
        rv_data_list.setAdapter(adapter);

        tv_question_answer.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_question_answer://老师回答
                Intent intent = new Intent(mContext, AnswerActivity.class);
                intent.putExtra("quesContent", quesContent);//问题内容
                intent.putExtra("quesId", quesId);//问题的id
                intent.putExtra("type", type);//回答的类型
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initData() {
        onGetData();
    }

    private void onGetData() {

        // The three values go as POST parameters; the body is converted to a String and the call
        // is wrapped as an Observable of the response.
        OkGo.<String>post(ApiConfig.QUESTION_DETAIL_URL)
                .params("questionId", quesId)
                .params("queType", quesType)
                .params("userId", userId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> kProgressHUD.show())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that the dispose call in onDestroy can cancel a request that
                        // is still running.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String content = stringResponse.body().trim();
                        resultSuccess(content);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        // Dismisses the HUD after a normal finish; the error path dismisses it in
                        // resultFailure instead.
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }

                    }
                });
    }

    private void resultSuccess(String content) {
        Log.e("tag", content);
        try {
            JSONObject jsonObject = new JSONObject(content);
            int code = jsonObject.getInt("code");
            // Only code 1 updates the screen; any other code leaves the current content in place
            // and shows no message.
            if (code == 1) {
                JSONObject json = jsonObject.getJSONObject("data");
                JSONObject json2 = json.getJSONObject("QueAndAnsResponse");
                quesContent = json2.getString("queInfo");
                tv_question_detail_content.setText(StringUtils.decode(json2.getString("queInfo")));
                tv_question_detail_time.setText(json2.getString("questionTime"));
                tv_question_detail_num.setText(json2.getString("replyNum"));
                // The button's visibility is set here on every refresh, so it follows the latest
                // replyType.
                if (isTeacher.equals("1")) {
                    if (type == 0) {
                        tv_question_answer.setVisibility(View.VISIBLE);
                    } else {
                        // For example, for a teacher with type 2, replyType 1 hides the button and
                        // replyType 0 or any other value shows it. For non-teacher accounts this
                        // block never runs, so the layout's default visibility applies.
                        if (json2.getInt("replyType") == 1) {
                            //不显示回答按钮
                            tv_question_answer.setVisibility(View.GONE);
                        } else {
                            tv_question_answer.setVisibility(View.VISIBLE);
                        }
                    }
                }
                dataList.clear();
                dataList.addAll(Tools.getJsonList(json2.getJSONArray("answerResponses").toString(), Answer.class));
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void resultFailure(String msg) {
        if (kProgressHUD != null) {
            kProgressHUD.dismiss();
        }
        // Every failure shows the same network hint, whatever the exception was.
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the base dispose for subscriptions collected through addDisposable, then stops
        // receiving EventBus messages.
        dispose();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHomeThread(MainMessage msg) {
        // Any MainMessage with value 0 reloads the question, whoever posted it; other values are
        // ignored.
        if (msg.getMessage() == 0) {//刷新
            onGetData();
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_question_detail;
    }
}
