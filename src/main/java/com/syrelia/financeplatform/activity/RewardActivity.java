/*
 * Lets the user pick or type a reward amount and starts a payment for it. Six fixed amounts fill a
 * three-column grid; tapping one, focusing the amount field or typing in it each overwrite
 * reward_Money. Submitting posts the amount, payType, the two IDs from the intent and the stored
 * user ID with OkGo and RxJava, on an IO thread with results on the main thread. A reply is parsed
 * into a WeChat PayReq and sent through the OpenSDK, while errors and unreadable replies show a
 * network hint. The subscription is handed to addDisposable, and onDestroy calls dispose.
 */
package com.syrelia.financeplatform.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.RechargeAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.Recharge;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.config.Contants;
import com.syrelia.financeplatform.utils.GridSpacingItemDecoration;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, View.OnFocusChangeListener, TextWatcher {

    @BindView(R.id.rv_reward_money_list)
    RecyclerView rv_reward_money_list;
    @BindView(R.id.et_reward_money)
    EditText et_reward_money;
    @BindView(R.id.btn_reward_submit)
    Button btn_reward_submit;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    /**
     * Created in initListener, so initData, which notifies it, must run after initListener.
     */
    private RechargeAdapter rechargeAdapter;
    /**
     * Preset amounts shared with the adapter; items carry their own check flag, which
     * onItemChildClick and onFocusChange update.
     */
    private ArrayList<Recharge> moneyList = new ArrayList<>();
    /**
     * Sent as payType and tested in resultSuccess; nothing here changes it, so the pay-request
     * branch is always taken.
     */
    private int payType = 1;
    /**
     * The last writer wins: a preset tap, a focus on the input field (which takes its text), or typing.
     * An empty value blocks reward().
     */
    private String reward_Money = "";
    /**
     * From the "rewardId" extra; sent as productionId.
     */
    private String rewardId = "";
    /**
     * From the "id" extra; sent as parentListId.
     */
    private String id = "";
    /**
     * Read from shared preferences under "userId", empty if absent.
     */
    private String userId = "";
    /**
     * Index of the last tapped preset; starts at 0, and onFocusChange unchecks the item it names.
     */
    private int curPosition;

    @Override
    protected int getLayout() {
        return R.layout.activity_reward;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarUtil.setColor(mContext, 0xFFFFFFFF);
        Tools.setComTitleBar(mContext, tb_left_rl_back, tb_center_tv, "打赏", null, "");
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
        rewardId = getIntent().getExtras().getString("rewardId", "");
        id = getIntent().getExtras().getString("id", "");
        Log.e("tag=====",id+"=====");
    }

    @Override
    protected void initListener() {
        // Three columns with six presets gives two rows of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        rv_reward_money_list.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.size_middle_15dp), true));
        rv_reward_money_list.setLayoutManager(gridLayoutManager);
        rv_reward_money_list.setHasFixedSize(true);
        rechargeAdapter = new RechargeAdapter(R.layout.rv_recharge_item, moneyList);
        rv_reward_money_list.setAdapter(rechargeAdapter);
        rechargeAdapter.setOnItemChildClickListener(this);

        btn_reward_submit.setOnClickListener(this);
        et_reward_money.setOnFocusChangeListener(this);
        et_reward_money.addTextChangedListener(this);
    }


    @Override
    protected void initData() {
        // Clearing first keeps a repeated call from doubling the list to twelve items.
        moneyList.clear();

        Recharge recharge1 = new Recharge();
        recharge1.setMoney("1");
        Recharge recharge2 = new Recharge();
        recharge2.setMoney("3");
        Recharge recharge3 = new Recharge();
        recharge3.setMoney("6");
        Recharge recharge4 = new Recharge();
        recharge4.setMoney("18");
        Recharge recharge5 = new Recharge();
        recharge5.setMoney("66");
        Recharge recharge6 = new Recharge();
        recharge6.setMoney("88");


        moneyList.add(recharge1);
        moneyList.add(recharge2);
        moneyList.add(recharge3);
        moneyList.add(recharge4);
        moneyList.add(recharge5);
        moneyList.add(recharge6);

        rechargeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reward_submit:
                reward();
                break;
        }
    }

    private void reward() {
        // Blocks an untouched screen and an emptied field alike; any non-empty text is sent
        // unchanged.
        if (TextUtils.isEmpty(reward_Money)){
            ToastUtils.showShortToast(mContext,"请选择打赏金额");
            return;
        }
        // Posted as form parameters; the Observer below receives the body as a String on the main
        // thread.
        OkGo.<String>post(ApiConfig.REWARD_URL)
                .params("payType", payType)
                .params("money", reward_Money)
                .params("productionId", rewardId)
                .params("parentListId", id)
                .params("userId", userId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to addDisposable from BaseActivity; onDestroy
                        // later calls dispose.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Whitespace around the body is trimmed before JSON parsing.
                        resultSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Transport errors reach the same network hint as malformed replies.
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });


    }

    private void resultSuccess(String Data) {
        Log.e("tag", Data);
        try {
            JSONObject jsonObject = new JSONObject(Data);
            if (payType == 1) {
                // Written to the shared Contants.jumpType before the pay request leaves this
                // screen.
                Contants.jumpType = 2;
                IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                msgApi.registerApp("YOUR_WECHAT_APP_ID");
                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";
                // Any missing key throws JSONException. No request is sent and the failure hint
                // is shown.
                request.partnerId = jsonObject.getString("mchId");
                request.prepayId = jsonObject.getString("prepayId");
                request.packageValue = jsonObject.getString("package1");
                request.nonceStr = jsonObject.getString("nonceStr");
                // timeStamp is read as a number and turned into text for the String field, so 42
                // becomes "42".
                request.timeStamp = jsonObject.getInt("timeStamp") + "";
                request.sign = jsonObject.getString("paySign");
                // The request is handed to the OpenSDK; nothing here waits for or reads the
                // payment result.
                msgApi.sendReq(request);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            resultFailure(e.toString());
        }
    }

    private void resultFailure(String Data) {
        // Shows one network hint for every failure; callers print the stack trace before calling
        // it.
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the amount text inside an item react; other child views are ignored.
        if (view.getId() == R.id.tv_rv_recharge) {
            curPosition = position;
            reward_Money = moneyList.get(position).getMoney();
            // Clearing focus calls onFocusChange with hasFocus false, which changes nothing, so
            // the preset value just set survives.
            et_reward_money.clearFocus();

            InputMethodManager imm = (InputMethodManager) et_reward_money.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != imm) {
                imm.hideSoftInputFromWindow(et_reward_money.getWindowToken(), 0);
            }
            // Exactly one item ends up checked: tapping position 3 sets reward_Money to "18",
            // checks item 3 and unchecks the other five.
            for (int i = 0; i < moneyList.size(); i++) {
                if (i == position) {
                    moneyList.get(i).setCheck(true);
                } else {
                    moneyList.get(i).setCheck(false);
                }
            }
            rechargeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dispose();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focusing the field drops the preset choice in favour of the field's text.
        if (hasFocus) {
            reward_Money = et_reward_money.getText().toString();
            // Uses curPosition: after tapping "66" (position 4) and then focusing a field holding
            // "25", reward_Money becomes "25" and item 4 loses its check.
            moneyList.get(curPosition).setCheck(false);
            rechargeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each edit stores the field's full text: typing 5 then 0 leaves "50", and deleting
        // everything leaves "", which reward() rejects.
        reward_Money = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
