/*
 * Lets a user submit a question, either public or addressed to one analyst, depending on the
 * askType extra it is started with. For a directed question the analyst id comes from the intent
 * and can be replaced by a QuestionMessage posted on the EventBus, which is why the activity
 * registers in init and unregisters in onDestroy. ask checks the text, builds the form parameters,
 * shows a loading dialog and posts to the endpoint chosen by askType; resultSuccess shows the
 * server message and closes the screen when code is 1.
 */
package com.syrelia.financeplatform.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.QuestionMessage;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.network.ErrorJudge;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.utils.StringUtils;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AskQuestionActivity extends BaseActivity {

    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.et_ask_question_content)
    EditText et_ask_question_content;
    @BindView(R.id.btn_ask_question_confirm)
    Button btn_ask_question_confirm;
    @BindView(R.id.tb_right_tv)
    TextView tb_right_tv;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.nameLl)
    LinearLayout nameLl;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Read from shared preferences under userId, defaulting to empty, and sent as accountInfoId.
     */
    private String userId = "";

    /**
     * Analyst id for a directed question; set from the intent and overwritten by a QuestionMessage
     * whose message is 0.
     */
    private String lectureId = "";
    private MaterialDialog materialDialog;

    /**
     * 0 公共问题 1 私密问题
     */
    private int askType = 0;


    @Override
    protected int getLayout() {
        return R.layout.activity_ask_question;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "提问", null, "");
        StatusBarTools.immersive(mContext);
        StatusBarTools.setPaddingSmart(mContext, toolbar);
        StatusBarTools.darkMode(mContext);
        // getExtras() must be present since askType is read from it; a missing askType reads as 0,
        // the public case.
        askType = getIntent().getExtras().getInt("askType");
        // Only a directed question reads lectureId and name and shows the analyst row.
        if (askType == 1) {
            lectureId = getIntent().getStringExtra("lectureId");
            String name = getIntent().getStringExtra("name");
            nameTv.setText(name);
            nameLl.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().register(this);
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
        // The dialog is created once here and shown for each submission; onError and onComplete
        // both dismiss it.
        materialDialog = Tools.createLoadingDialog(mContext, "发布中...");
    }

    @Override
    protected void initListener() {
        // Both clicks go to onClick, which this activity implements as the shared listener.
        btn_ask_question_confirm.setOnClickListener(this);
        tb_right_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ask_question_confirm:
                ask();
                break;
            case R.id.tb_right_tv:
                Tools.startActivityIntent(mContext, QuestionSearchActivity.class);
                break;
        }
    }

    private void ask() {
        // Empty text stops the submit with a toast; text of only spaces is not empty here and is
        // sent.
        if (TextUtils.isEmpty(et_ask_question_content.getText().toString())) {
            Toast.makeText(mContext, "问题不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        String url = "";
        map.put("accountInfoId", userId);
        map.put("queInfo", StringUtils.encode(et_ask_question_content.getText().toString()));
        switch (askType) {
            case 1:
                map.put("analystTeacherId", lectureId);
                url = ApiConfig.ASK_QUESTION_ONLY_URL;
                // This check runs after the parameter is put but before the dialog is shown and
                // the request is sent, so returning here leaves nothing to clean up.
                if (TextUtils.isEmpty(lectureId)) {
                    Toast.makeText(mContext, "请选择提问分析师", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case 0:
                url = ApiConfig.ASK_QUESTION_PUBLIC_URL;
                break;
        }
        // The dialog appears only after validation has passed and a URL is chosen.
        materialDialog.show();
        OkGo.<String>post(url)
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        resultSuccess(value.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorJudge.error(AskQuestionActivity.this, e);
                        // An error ends the stream without onComplete, so the dialog has to be
                        // dismissed here too or it would stay on screen.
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

    private void resultSuccess(String body) {
        Log.e("tag", body);
        try {
            JSONObject jsonObject = new JSONObject(body);
            // Here code is read as an int, so a non-numeric code throws JSONException and lands in
            // the catch, which only logs it.
            if (jsonObject.getInt("code") == 1) {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                // On success the toast is shown and the activity is closed through
                // App.finishActivity; on any other code the user stays on the screen and can edit
                // and resend.
                App.finishActivity(mContext);
            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dispose();
        // Unregistering pairs with the register call in init so the bus keeps no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHomeThread(QuestionMessage message) {
        // Only message 0 is acted on: it sets lectureId to the id carried by the message, so the
        // next directed submit goes to that analyst; other values are ignored.
        switch (message.getMessage()) {
            case 0:
                lectureId = message.getId();
                break;
        }
    }

}
