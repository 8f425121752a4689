/*
 * Drives an order-confirmation and payment screen: it reads the order and product details from the
 * launching intent's extras, fetches the user's balance, and lets the user pick a payment channel
 * (payType 1, 2 or 3). Paying is gated on two flags, isAnswer (risk assessment done) and isDui
 * (agreement ticked), and then posts the order to PAY_URL. The server reply decides the next step:
 * channel 1 finishes at once through EventBus events, channel 2 builds a WeChat PayReq, and
 * channel 3 runs the Alipay PayTask on a worker thread whose result comes back through mHandler.
 * The activity registers with EventBus in init and unregisters in onDestroy, so it can receive
 * QuestionEvent, which marks the assessment done, and RefreshEvent, which opens PayOkActivity and
 * finishes this screen.
 */
package com.syrelia.financeplatform.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.ui.PayOkActivity;
import com.syrelia.financeplatform.activity.ui.QuestionProActivity;
import com.syrelia.financeplatform.activity.ui.ServiceAgreementProActivity;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.PayResult;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.config.Contants;
import com.syrelia.financeplatform.event.BuyOrderEvent;
import com.syrelia.financeplatform.event.QuestionEvent;
import com.syrelia.financeplatform.event.RefreshEvent;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.Tools;
import com.syrelia.financeplatform.view.UITools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import me.shihao.library.XRadioGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payment-row, agreement and pay-button taps all reach onClick through the listeners set in
 * initListener.
 */
public class OrderPayActivity extends BaseActivity implements XRadioGroup.OnCheckedChangeListener, View.OnClickListener {


    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.iv_order_pay_img)
    RoundedImageView iv_order_pay_img;
    @BindView(R.id.tv_order_pay_title)
    TextView tv_order_pay_title;
    @BindView(R.id.tv_order_pay_order_time)
    TextView tv_order_pay_order_time;
    @BindView(R.id.tv_order_pay_order_num)
    TextView tv_order_pay_order_num;
    @BindView(R.id.tv_order_pay_money)
    TextView tv_order_pay_money;
    @BindView(R.id.caibiIv)
    ImageView caibiIv;
    @BindView(R.id.zhifubaoIv)
    ImageView zhifubaoIv;
    @BindView(R.id.weixinIv)
    ImageView weixinIv;
    @BindView(R.id.zhifubaoRl)
    RelativeLayout zhifubaoRl;
    @BindView(R.id.weixinRl)
    RelativeLayout weixinRl;
    @BindView(R.id.tv_order_pay_balance)
    TextView tv_order_pay_balance;
    @BindView(R.id.answerLl)
    LinearLayout answerLl;
    @BindView(R.id.tv_order_pay_need_money)
    TextView tv_order_pay_need_money;
    @BindView(R.id.tv_order_pay)
    TextView tv_order_pay;
    @BindView(R.id.caibiRl)
    RelativeLayout caibiRl;
    @BindView(R.id.chongzhi)
    TextView chongzhi;
    @BindView(R.id.chakan)
    TextView chakan;
    @BindView(R.id.dui)
    ImageView dui;
    @BindView(R.id.duiRl)
    RelativeLayout duiRl;
    @BindView(R.id.answerV)
    View answerV;
    @BindView(R.id.tv_order_pay_intro)
    TextView tv_order_pay_intro;
    @BindView(R.id.answerTv)
    TextView answerTv;
    @BindView(R.id.answerDesTv)
    TextView answerDesTv;
    @BindView(R.id.isSelect)
    LinearLayout isSelect;


    /**
     * Read from shared preferences in init and sent as the "id" parameter to both MINE_URL and
     * PAY_URL.
     */
    private String userId = "";
    /**
     * Defaults to 1, so channel 1 is selected until the user taps another row; the codes 1, 2 and
     * 3 pick the branch in paySuccess.
     */
    private int payType = 1;
    /**
     * Holds the balance string supMoney once resultSuccess runs, and stays "" until then; it is
     * the value handed to RechargeActivity as "balance".
     */
    private String price = "";
    private String orderId;
    private Intent intent;
    private String chatID = "";
    private String liveUrl = "";
    private String groupId = "";
    private String productId = "";
    private String lecturerId = "";
    /**
     * "1" means the risk assessment is done; any other value blocks the pay button in onClick.
     */
    private String isAnswer;
    /**
     * Parsed from the "orderPrice" extra in init and sent as totalPrice; a value of 0 marks a free
     * order and disables the WeChat and Alipay rows.
     */
    private Double prices = 0.00;
    /**
     * Set when the agreement row is ticked; pay only runs when this is true and isAnswer is "1".
     */
    private boolean isDui = false;


    @Override
    protected void init(Bundle savedInstanceState) {
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "确认订单", null, "");
        StatusBarUtil.setColor(mContext, -1);
        EventBus.getDefault().register(this);
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
        intent = getIntent();
        // getExtras() is dereferenced directly here and in initData, so the launching intent must
        // carry a Bundle of extras.
        chatID = getIntent().getExtras().getString("chatID", "");
        liveUrl = getIntent().getExtras().getString("liveUrl", "");
        groupId = getIntent().getExtras().getString("groupId", "");
        productId = getIntent().getExtras().getString("productId", "");
        lecturerId = getIntent().getExtras().getString("lecturerId", "");
        isAnswer = getIntent().getExtras().getString("isAnswer", "");
        int productionType = intent.getIntExtra("productionType", 0);
        // "orderPrice" must be a numeric string, or Double.valueOf throws; for example "0.00"
        // parses to 0.0, which the prices == 0 check below treats as free.
        prices = Double.valueOf(getIntent().getExtras().getString("orderPrice"));
        // For production type 0, or for a zero price, the assessment row, agreement row and
        // divider are hidden, and both gates are pre-set so the pay button works with no user
        // action.
        if (productionType == 0) {
            answerLl.setVisibility(View.GONE);
            isSelect.setVisibility(View.GONE);
            answerV.setVisibility(View.GONE);
            isDui = true;
            isAnswer = "1";
        } else {
            if (prices == 0) {
                answerLl.setVisibility(View.GONE);
                isSelect.setVisibility(View.GONE);
                answerV.setVisibility(View.GONE);
                isDui = true;
                isAnswer = "1";
            }


        }
        // The label comes from the "types" extra only when the assessment is already done;
        // otherwise it shows a prompt to take the assessment.
        if ("1".equals(isAnswer)) {
            String types = getIntent().getExtras().getString("types", "");
            answerTv.setText(types);
            answerDesTv.setText("您的评级可以购买此产品");

        } else {
            answerTv.setText("未风险评估");
            answerDesTv.setText("请点击填写风险评估");
        }


    }


    @Subscribe
    public void
    onQuestionEvent(QuestionEvent event) {
        String types = event.getTypes();
        isAnswer = "1";
        answerTv.setText(types);
        answerDesTv.setText("您的评级可以购买此产品");

    }

    @Override
    protected void initData() {
        // orderId is read here, not in init, so pay can only send a correct order number once
        // initData has run.
        orderId = getIntent().getExtras().getString("orderId", "");
        tv_order_pay_title.setText(getIntent().getExtras().getString("productTitle"));
        tv_order_pay_money.setText("￥" + getIntent().getExtras().getString("orderPrice"));
        tv_order_pay_order_num.setText("订单号：" + orderId);
        tv_order_pay_order_time.setText("订单时间：" + getIntent().getExtras().getString("orderTime"));
        // The amount due is the raw "orderPrice" string, while the top amount adds a currency sign
        // to the same extra.
        tv_order_pay_need_money.setText(getIntent().getExtras().getString("orderPrice"));
        tv_order_pay_intro.setText("订阅数：" + getIntent().getExtras().getString("saleNum"));
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.image)//加载中
                .fallback(R.mipmap.image)//url为空的时候,显示的图片
                .error(R.mipmap.image);//图片加载失败后，显示的图片
        Glide.with(mContext).load(getIntent().getExtras().getString("productImg")).apply(options).into(iv_order_pay_img);
        // Starts the balance request; price and the balance label stay empty until resultSuccess
        // fills them.
        onGetData();


    }

    @Override
    protected void initListener() {
        tv_order_pay.setOnClickListener(this);
        answerLl.setOnClickListener(this);
        caibiRl.setOnClickListener(this);
        zhifubaoRl.setOnClickListener(this);
        weixinRl.setOnClickListener(this);
        duiRl.setOnClickListener(this);

        // The final four characters form the link; with the span from length() - 4 to length(),
        // editing the text before them needs no index change.
        SpannableString spanableInfo = new SpannableString("提示：若单笔支付超过微信或支付宝限额，您可以选择充值才币，开通相应产品服务时勾选使用才币，即可成功开通。立即充值");
        spanableInfo.setSpan(new ClickableSpan() {
                                 @Override
                                 public void onClick(View widget) {
                                     Intent intent = new Intent(mContext, RechargeActivity.class);
                                     // Passes whatever balance has arrived so far, which is "" if
                                     // the MINE_URL reply has not come back yet.
                                     intent.putExtra("balance", price);
                                     startActivity(intent);
                                 }

                                 @Override
                                 public void updateDrawState(TextPaint ds) {    //设置文件超链接样式
                                     ds.setColor(ContextCompat.getColor(OrderPayActivity.this, R.color.red_o));      //设置文件颜色
                                     ds.setUnderlineText(false);      //设置下划线
                                 }
                             }, spanableInfo.length() - 4,
                spanableInfo.length()
                , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_o));
        chongzhi.setText(spanableInfo);
        // Without LinkMovementMethod the ClickableSpan taps would not reach onClick.
        chongzhi.setMovementMethod(LinkMovementMethod.getInstance());


        // The span offsets below (7–22, 25–39, 7–23, 24–39) are UTF-16 character positions in this
        // exact literal, so any change to the text means recomputing them.
        SpannableString spanableInfoc = new SpannableString("我已阅读并同意《证券投资顾问（咨询）服务协议》和《证券投资顾问业务风险揭示书》");
        spanableInfoc.setSpan(new ClickableSpan() {
                                  @Override
                                  public void onClick(View widget) {
                                      Intent intent = new Intent(OrderPayActivity.this, ServiceAgreementProActivity.class);
                                      // types 1 opens the first agreement document; the second
                                      // span sends types 2.
                                      intent.putExtra("types", 1);
                                      startActivity(intent);

                                  }

                                  @Override
                                  public void updateDrawState(TextPaint ds) {    //设置文件超链接样式
                                      ds.setColor(ContextCompat.getColor(OrderPayActivity.this, R.color.bule_o));      //设置文件颜色
                                      ds.setUnderlineText(false);      //设置下划线
                                  }
                              }, 7, 22,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spanableInfoc.setSpan(new ClickableSpan() {
                                  @Override
                                  public void onClick(View widget) {
                                      Intent intent = new Intent(OrderPayActivity.this, ServiceAgreementProActivity.class);
                                      intent.putExtra("types", 2);
                                      startActivity(intent);

                                  }

                                  @Override
                                  public void updateDrawState(TextPaint ds) {    //设置文件超链接样式
                                      ds.setColor(ContextCompat.getColor(OrderPayActivity.this, R.color.bule_o));      //设置文件颜色
                                      ds.setUnderlineText(false);      //设置下划线
                                  }
                              }, 25, 39,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Foreground colour spans over the two titles keep them blue even in the characters just
        // outside the clickable ranges.
        spanableInfoc.setSpan(new ForegroundColorSpan(ContextCompat.getColor(OrderPayActivity.this, R.color.bule_o)),
                7, 23,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spanableInfoc.setSpan(new ForegroundColorSpan(ContextCompat.getColor(OrderPayActivity.this, R.color.bule_o)),
                24, 39,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


        chakan.setText(spanableInfoc);
        chakan.setMovementMethod(LinkMovementMethod.getInstance());


    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_pay;
    }


    /**
     * Kept empty; channel selection is handled by the row clicks in onClick instead.
     */
    @Override
    public void onCheckedChanged(XRadioGroup group, int checkedId) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_pay:
                // Both gates are checked in order: a missing assessment shows its prompt before
                // the agreement state is looked at.
                if ("1".equals(isAnswer)) {
                    if (isDui) {
                        // Sends the current field values, so the channel used is whatever row was
                        // last tapped.
                        pay(price, orderId, payType, userId);
                    } else {
                        UITools.showToast("未勾选相关协议");
                    }

                } else {

                    UITools.showToast("请点击填写风险评估");

                }
                break;

            case R.id.answerLl:
                startActivity(new Intent(this, QuestionProActivity.class));
                break;
            case R.id.caibiRl:
                // Channel 1 is always selectable, including for free orders where the other two
                // rows refuse.
                payType = 1;
                caibiIv.setBackgroundResource(R.mipmap.select_y);
                zhifubaoIv.setBackgroundResource(R.mipmap.select_n);
                weixinIv.setBackgroundResource(R.mipmap.select_n);
                break;

            case R.id.zhifubaoRl:
                // For a free order this returns early, so payType and the row icons stay
                // unchanged.
                if (prices == 0) {
                    UITools.showToast("免费课程无需选择");
                    return;
                }
                payType = 3;
                caibiIv.setBackgroundResource(R.mipmap.select_n);
                zhifubaoIv.setBackgroundResource(R.mipmap.select_y);
                weixinIv.setBackgroundResource(R.mipmap.select_n);
                break;
            case R.id.weixinRl:
                if (prices == 0) {
                    UITools.showToast("免费课程无需选择");
                    return;
                }
                payType = 2;
                caibiIv.setBackgroundResource(R.mipmap.select_n);
                zhifubaoIv.setBackgroundResource(R.mipmap.select_n);
                weixinIv.setBackgroundResource(R.mipmap.select_y);
                break;
            case R.id.duiRl:
                // Only ever sets the flag to true; tapping again leaves it ticked, since no path
                // resets isDui to false.
                dui.setVisibility(View.VISIBLE);
                isDui=true;
                break;
        }

    }


    /**
     * Posts the order as form parameters, with totalPrice taken from the prices field parsed in
     * init. The request runs on the io scheduler and delivers on the main thread, and
     * addDisposable lets dispose() in onDestroy cancel it.
     */
    private void pay(String price, String orderId, int payType, String userId) {
        OkGo.<String>post(ApiConfig.PAY_URL)
                .params("totalPrice", prices)
                .params("orderNum", orderId)
                .params("payType", payType)
                .params("id", userId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> listResponse) {
                        // The trimmed body goes to paySuccess, which parses it as JSON.
                        paySuccess(listResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        resultFailure(e.toString());
                        // A network or conversion error only logs and shows a failure toast; no
                        // payment state changes.
                        UITools.showToast("支付失败");
                    }


                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reads the server reply and routes on the payType field as it is when the reply arrives, so
     * if the user taps another row before then, the newly chosen branch runs. A missing "code" or
     * malformed JSON throws a JSONException that is only printed, so the user sees no message.
     */
    private void paySuccess(String path) {
        Log.e("tag", path);
        try {
            JSONObject object = new JSONObject(path);
            if (object.getString("code").equals("1")) {
                switch (payType) {
                    case 1:
                        // Channel 1 needs no third-party step, so success is signalled at once;
                        // onRefreshEvent then opens PayOkActivity and posts a further
                        // BuyOrderEvent(false), so this path posts two BuyOrderEvents.
                        EventBus.getDefault().post(new RefreshEvent());
                        EventBus.getDefault().post(new BuyOrderEvent(false));
                        break;
                    case 2:

                        // Sets the shared static jumpType before handing control to WeChat.
                        Contants.jumpType = 0;
                        // Expects data.prePay to hold mchId, prepayId, package1, nonceStr, an
                        // integer timeStamp and paySign; any missing key aborts through the
                        // JSONException catch.
                        JSONObject json = object.getJSONObject("data").getJSONObject("prePay");

                        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                        msgApi.registerApp("YOUR_WECHAT_APP_ID");
                        PayReq request = new PayReq();
                        request.appId = "YOUR_WECHAT_APP_ID";
                        request.partnerId = json.getString("mchId");
                        request.prepayId = json.getString("prepayId");
                        request.packageValue = json.getString("package1");
                        request.nonceStr = json.getString("nonceStr");
                        // PayReq wants the timestamp as a string, so the integer is converted by
                        // concatenation.
                        request.timeStamp = json.getInt("timeStamp") + "";
                        request.sign = json.getString("paySign");
                        msgApi.sendReq(request);

                        break;
                    case 3:

                        /*付款*/
                        String alipay = object.getJSONObject("data").getString("alipay");
                        // A final copy is needed because the anonymous Runnable captures it.
                        final String alipaystr = alipay;
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(OrderPayActivity.this);
                                // payV2 blocks until the user leaves the Alipay flow, and the
                                // second argument asks the SDK to show its loading UI; the
                                // resulting map is sent to the main thread through mHandler.
                                Map<String, String> result = alipay.payV2(alipaystr, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                        break;

                }


            } else {
                // On a non-"1" code, the shared paySuccess flag is cleared and the server's
                // message is shown.
                Contants.paySuccess = false;
                ToastUtils.showShortToast(mContext, object.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Message code that marks Alipay results in mHandler; any other what value is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /*
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // The status string drives the branch below; resultInfo is read but not used
                    // further.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // Alipay success posts the same two events as channel 1, leading to the
                        // same PayOkActivity flow.
                        EventBus.getDefault().post(new RefreshEvent());
                        EventBus.getDefault().post(new BuyOrderEvent(false));


                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        UITools.showToast("支付失败");

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * * 获取用户信息
     */
    private void onGetData() {
        // Uses the same request pipeline as pay; the reply goes to resultSuccess, and errors are
        // only logged through resultFailure.
        OkGo.<String>post(ApiConfig.MINE_URL)
                .params("id", userId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> listResponse) {
                        resultSuccess(listResponse.body().trim());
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

    //成功返回
    private void resultSuccess(String path) {
        Log.e("tag", path);
        try {
            JSONObject object = new JSONObject(path);
            // On code "1", supMoney from data.userInfoResponse becomes both the price field and
            // the balance label; any other code shows the server message as a toast.
            if (object.getString("code").equals("1")) {
                JSONObject json = object.getJSONObject("data");
                price = json.getJSONObject("userInfoResponse").getString("supMoney");
                tv_order_pay_balance.setText("￥" + json.getJSONObject("userInfoResponse").getString("supMoney"));
            } else {
                Toast toast = Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT);
                toast.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs; callers show their own toasts where needed.
     */
    private void resultFailure(String failure) {


        Log.e("tag", failure);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dispose() cancels any request still registered through addDisposable, so no reply
        // reaches this activity after it is destroyed.
        dispose();
        // Matches the register call in init; leaving it out would keep this activity subscribed to
        // events after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Every successful path arrives here, whether from channel 1 in paySuccess or from an
        // Alipay 9000 result in mHandler.
        startActivity(new Intent(this, PayOkActivity.class));
        EventBus.getDefault().post(new BuyOrderEvent(false));

        // Closes this screen through the App helper so the back stack returns past the order page.
        App.finishActivity(mContext);


    }


}
