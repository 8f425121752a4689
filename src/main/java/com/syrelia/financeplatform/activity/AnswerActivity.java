/*
 * Lets a teacher reply to a question passed in through the intent extras quesId, quesContent and
 * type. init reads those extras and the stored userId, then shows the decoded question. A tap on
 * send runs answer. It posts the encoded reply to one of two URLs, chosen by type, and hands the
 * response text to resultSuccess on the main thread. On code 1 it broadcasts a MainMessage and
 * closes. Request subscriptions go through addDisposable and are released in onDestroy.
 */
package com.syrelia.financeplatform.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.MainMessage;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.network.ErrorJudge;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公开问答、仅回答老师回复
 */
public class AnswerActivity extends BaseActivity {

    private String quesId = "";
    private String quesContent = "";
    private String userId = "";
    private int type = 0;//公开问答

    @BindView(com.tencent.qcloud.tim.tuikit.live.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_question_answer_content)
    EditText et_question_answer_content;
    @BindView(R.id.tv_question_answer_send)
    TextView tv_question_answer_send;
    @BindView(R.id.tv_question_answer_content)
    TextView tv_question_answer_content;
    @BindView(R.id.tv_question_answer_cancel)
    TextView tv_question_answer_cancel;

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarTools.immersive(mContext);
        StatusBarTools.setPaddingSmart(mContext, toolbar);
        StatusBarTools.darkMode(mContext);
        // The stored userId is sent later as analystTeacherId; when nothing is stored, the given
        // default is used instead.
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
        // getExtras() returns null when the intent carries no extras, and that would throw here; a
        // missing type key reads as 0, which selects the public-answer URL.
        quesId = getIntent().getExtras().getString("quesId");
        quesContent = getIntent().getExtras().getString("quesContent");
        type = getIntent().getExtras().getInt("type");
        // quesContent is passed through StringUtils.decode before display, and the reply goes the
        // other way through StringUtils.encode in answer.
        tv_question_answer_content.setText(StringUtils.decode(quesContent));
    }

    @Override
    protected void initListener() {
        tv_question_answer_send.setOnClickListener(this);
        tv_question_answer_cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_question_answer_cancel://取消
                App.finishActivity(mContext);
                break;
            case R.id.tv_question_answer_send://回复
                answer();
                break;
        }
    }

    private void answer() {
        // TextUtils.isEmpty only checks for zero length, so a reply made only of spaces passes
        // this check and is sent.
        if (TextUtils.isEmpty(et_question_answer_content.getText().toString())) {
            Toast.makeText(mContext, "请输入回复内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // type 0 posts to QUESTION_PUBLIC_ANSWER_URL, and any other value posts to
        // QUESTION_ONLY_ANSWER_URL; for example, type 1 selects the only-answer URL.
        PostRequest<String> request = OkGo.<String>post(type == 0 ? ApiConfig.QUESTION_PUBLIC_ANSWER_URL : ApiConfig.QUESTION_ONLY_ANSWER_URL)
                .params("questionId", quesId)
                .params("ansInfo", StringUtils.encode(et_question_answer_content.getText().toString()))
                .params("analystTeacherId", userId)
                .converter(new StringConvert());


        Observable<Response<String>> response = request.adapt(new ObservableResponse<String>());

        // The request runs on the IO scheduler and its result arrives on the main thread, because
        // resultSuccess shows toasts and finishes the activity.
        response.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription ties it to the dispose call made in
                        // onDestroy.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        resultSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network and conversion failures go to ErrorJudge.error; the typed reply
                        // stays in the input box, so it can be sent again.
                        ErrorJudge.error(AnswerActivity.this, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void resultSuccess(String result) {
        Log.e("tag", result);
        try {
            JSONObject json = new JSONObject(result);
            int code = json.getInt("code");
            // Only code 1 counts as success: it shows the server message, posts MainMessage(0) on
            // the default EventBus for subscribers, then closes. Any other code shows the message
            // and keeps the screen open.
            if (code == 1) {
                Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new MainMessage(0));
                App.finishActivity(mContext);
            } else {
                Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dispose runs after super.onDestroy() to end the subscriptions collected through
        // addDisposable.
        dispose();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_answer;
    }
}
