/*
 * Recharges the user's balance. The screen offers six preset amounts or a typed amount, and a
 * radio group chooses between WeChat (payType 1) and Alipay (payType 2). The submit button posts
 * user id, pay type and amount to the recharge endpoint. A code "1" reply then either builds a
 * WeChat PayReq from the returned prePay fields and sends it, or runs the Alipay order string on a
 * background thread and hands the result to mHandler. recharge_Money is the shared state: preset
 * clicks, focusing the text field and every text change each overwrite it, so the last of these
 * decides what gets charged.
 */
package com.syrelia.financeplatform.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.RechargeAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.PayMessage;
import com.syrelia.financeplatform.bean.PayResult;
import com.syrelia.financeplatform.bean.Recharge;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.config.Contants;
import com.syrelia.financeplatform.event.RefreshEvent;
import com.syrelia.financeplatform.network.ErrorJudge;
import com.syrelia.financeplatform.utils.GridSpacingItemDecoration;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.view.UITools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import me.shihao.library.XRadioGroup;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,
        View.OnFocusChangeListener, TextWatcher, XRadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rl_recharge_back)
    RelativeLayout rl_recharge_back;
    @BindView(R.id.rv_recharge_money)
    RecyclerView rv_recharge_money;
    @BindView(R.id.btn_recharge_submit)
    Button btn_recharge_submit;
    @BindView(R.id.tv_recharge_balance)
    TextView tv_recharge_balance;
    @BindView(R.id.et_recharge_money)
    EditText et_recharge_money;
    @BindView(R.id.rg_recharge_pay)
    XRadioGroup rg_recharge_pay;
    //支付方式1.微信 2.支付宝
    private int payType = 1;
    private String userId = "";
    /**
     * The amount that will be sent, kept as text. It is empty until a preset is tapped or the
     * field gets focus or changes, and rechargeMoney refuses to submit while it is empty.
     */
    private String recharge_Money = "";
    private String balance = "";
    //列表数据适配器
    private RechargeAdapter rechargeAdapter;
    //数据源
    private ArrayList<Recharge> moneyList = new ArrayList<>();
    /**
     * Index of the last tapped preset, so onFocusChange can uncheck it. It defaults to 0, so
     * focusing before any tap unchecks the first preset, which is harmless.
     */
    private int curPosition;
    /**
     * Message.what that tags an Alipay result for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //点击选择支付方式
        rg_recharge_pay.setOnCheckedChangeListener(this);
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras; getExtras returns null otherwise, and this call
        // would throw.
        balance = bundle.getString("balance", "");
        tv_recharge_balance.setText(balance);
    }

    @Override
    protected void initListener() {
        /**
         * 充值金额列表
         */
        GridLayoutManager manager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        // Three columns, matching the span count of the GridLayoutManager above, with 15dp spacing
        // that also applies at the edges.
        rv_recharge_money.addItemDecoration(new GridSpacingItemDecoration(3
                , getResources().getDimensionPixelSize(R.dimen.size_middle_15dp), true));
        rv_recharge_money.setLayoutManager(manager);
        rv_recharge_money.setHasFixedSize(true);
        rechargeAdapter = new RechargeAdapter(R.layout.rv_recharge_item, moneyList);
        rv_recharge_money.setAdapter(rechargeAdapter);
        rechargeAdapter.setOnItemChildClickListener(this);
        btn_recharge_submit.setOnClickListener(this);
        rl_recharge_back.setOnClickListener(this);
        et_recharge_money.setOnFocusChangeListener(this);
        et_recharge_money.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        moneyList.clear();
        // number is doubled before each use, so the six presets are 100, 200, 400, 800, 1600 and
        // 3200.
        int number = 50;
        for (int i = 1; i <= 6; i++) {
            Recharge withdraw = new Recharge();
            number *= 2;
            withdraw.setMoney("" + number);
            moneyList.add(withdraw);
        }
        rechargeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_recharge_submit:
                rechargeMoney();
                break;
            case R.id.rl_recharge_back:
                App.finishActivity(mContext);
                break;
        }
    }

    private void rechargeMoney() {
        // Only emptiness is checked; a typed amount goes to the server exactly as entered, with no
        // numeric check here.
        if (TextUtils.isEmpty(recharge_Money)) {
            ToastUtils.showShortToast(mContext, "选择充值金额");
        } else {
            OkGo.<String>post(ApiConfig.RECHARGE_URL).params("payType", payType)
                    .params("id", userId).params("money", recharge_Money)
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
                            resultSuccess(stringResponse.body().trim());
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Network or server errors are left to ErrorJudge; nothing here resets
                            // the amount or the selection.
                            ErrorJudge.error(RechargeActivity.this, e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 选择支付方式
     *
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(XRadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbtn_recharge_wechat:
                payType = 1;
                break;
            case R.id.rbtn_recharge_alipay:
                payType = 2;
                break;
            // Any other id leaves payType unchanged.
            default:
                break;
        }
    }

    //充值接口
    private void resultSuccess(String result) {
        Log.e("tag", result);
        //解析结果
        try {
            JSONObject jsonObject = new JSONObject(result);
            // code is compared as a string, so the reply must give it as "1" (or as a number that
            // reads as 1).
            if (jsonObject.getString("code").equals("1")) {
                switch (payType) {
                    case 1:
                        // Set only on the WeChat path, just before the payment request goes out.
                        Contants.jumpType = 1;
                        JSONObject json = jsonObject.getJSONObject("data").getJSONObject("prePay");
                        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                        api.registerApp("YOUR_WECHAT_APP_ID");

                        PayReq request = new PayReq(); //调起微信SDK
                        request.appId = "YOUR_WECHAT_APP_ID";
                        // Every prePay field is read before sendReq, so a missing key throws
                        // JSONException and the catch below reports failure without opening
                        // WeChat.
                        request.partnerId = json.getString("mchId");
                        request.prepayId = json.getString("prepayId");
                        request.packageValue = json.getString("package1");
                        request.nonceStr = json.getString("nonceStr");
                        // The timestamp is read as a number and turned back into text because
                        // PayReq holds it as a string.
                        request.timeStamp = json.getInt("timeStamp") + "";
                        request.sign = json.getString("paySign");
                        api.sendReq(request);
                        break;
                    case 2:
                        final String alipaystr = jsonObject.getJSONObject("data").getString("alipay");
                        final Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // payV2 blocks until the Alipay flow ends, which is why it runs on
                                // the new thread started below. Its result map goes back through
                                // mHandler, so the toast and finish happen on the main thread.
                                PayTask alipay = new PayTask(RechargeActivity.this);
                                Map<String, String> result = alipay.payV2(alipaystr, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        new Thread(payRunnable).start();
                        break;
                }
            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSON problem in the reply, on either pay path, ends here with a failure toast
            // and no payment started.
            UITools.showToast("充值失败");
        }
    }

    /**
     * 添加监听
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_rv_recharge:
                curPosition = position;
                /**
                 * 点击充值金额,清除输入法键盘
                 */
                recharge_Money = moneyList.get(position).getMoney();
                // Dropping focus makes onFocusChange run with hasFocus false, which changes
                // nothing, so the preset amount set above stands.
                et_recharge_money.clearFocus();
                InputMethodManager imm = (InputMethodManager) et_recharge_money.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(et_recharge_money.getWindowToken(), 0);
                }
                // Exactly one preset ends up checked: the tapped one.
                for (int i = 0; i < moneyList.size(); i++) {
                    if (i == position) {
                        moneyList.get(i).setCheck(true);
                    } else {
                        moneyList.get(i).setCheck(false);
                    }
                }
                rechargeAdapter.notifyDataSetChanged();
                break;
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
    public void onFocusChange(View v, boolean hasFocus) {
        // Focusing the field takes the amount from its text and unchecks the last preset. The
        // amount then follows the text as it changes.
        if (hasFocus) {
            // An empty field makes the amount empty again, so submitting right after focusing is
            // refused until something is typed.
            recharge_Money = et_recharge_money.getText().toString();
            moneyList.get(curPosition).setCheck(false);
            rechargeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so the amount always equals the field's current text while the user
        // types.
        recharge_Money = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 支付宝支付，需要服务端生成订单号sign
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        UITools.showToast("充值成功");
                        //刷新账单和账户余额
                        EventBus.getDefault().post(new RefreshEvent());
                        // The two events are posted before finish so that listeners refresh the
                        // balance and bill list.
                        EventBus.getDefault().post(new PayMessage(0));
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        UITools.showToast("充值失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
