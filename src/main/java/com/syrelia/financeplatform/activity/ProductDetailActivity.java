/*
 * Shows one product's detail page. It posts the product and user ids to the detail endpoint with
 * an evaluation page number, fills the header views, and fills or extends the evaluation list from
 * the reply. The pay button either creates an order and opens OrderPayActivity with the order
 * fields, or, once the product is bought, opens the content screen picked by productionType. The
 * fields page, REFRESH_TYPE and data are shared by the request, reply and refresh methods: the
 * first two decide whether a reply replaces or appends, and data keeps the last successful reply
 * for initActivity. A BuyOrderEvent either opens the bought content and closes this screen, or
 * reloads from page 1.
 */
package com.syrelia.financeplatform.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hedgehog.ratingbar.RatingBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.ProductDetailAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.ProductDetail;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.event.BuyOrderEvent;
import com.syrelia.financeplatform.interfaces.ComGetDataTask;
import com.syrelia.financeplatform.interfaces.OnComRefreshListener;
import com.syrelia.financeplatform.utils.CleanDataUtils;
import com.syrelia.financeplatform.utils.FullyLinearLayoutManager;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound through the BindView annotations and the layout comes from getLayout. The
 * swipe-refresh callbacks hand off to ComGetDataTask, and the actual detail requests start from
 * the OnComRefreshListener methods further down.
 */
public class ProductDetailActivity extends BaseActivity implements OnComRefreshListener, OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.iv_product_detail_img)
    RoundedImageView iv_product_detail_img;
    @BindView(R.id.tv_product_detail_name)
    TextView tv_product_detail_name;
    @BindView(R.id.tv_product_detail_star_num)
    TextView tv_product_detail_star_num;
    @BindView(R.id.tv_product_detail_title)
    TextView tv_product_detail_title;
    @BindView(R.id.tv_product_detail_info)
    TextView tv_product_detail_info;
    @BindView(R.id.ratingbar_product_detail_star)
    RatingBar ratingbar_product_detail_star;
    @BindView(R.id.tv_order_pay_need_money)
    TextView tv_order_pay_need_money;
    @BindView(R.id.tv_product_detail_pay)
    TextView tv_product_detail_pay;
    @BindView(R.id.rv_product_detail_list)
    RecyclerView rv_product_detail_list;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.rl_product_detail_back)
    RelativeLayout rl_product_detail_back;
    @BindView(com.tencent.qcloud.tim.tuikit.live.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;
    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;
    @BindView(R.id.tv_detail_one)
    TextView tv_detail_one;
    @BindView(R.id.tv_detail_two)
    TextView tv_detail_two;
    @BindView(R.id.tv_detail_three)
    TextView tv_detail_three;
    @BindView(R.id.tv_detail_four)
    TextView tv_detail_four;
    @BindView(R.id.tv_detail_title_one)
    TextView tv_detail_title_one;
    @BindView(R.id.tv_detail_title_two)
    TextView tv_detail_title_two;
    @BindView(R.id.tv_detail_title_three)
    TextView tv_detail_title_three;
    @BindView(R.id.headIv)
    ImageView headIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    /**
     * Holds the "data" object of the latest successful detail reply, load-more replies included.
     * It stays null until the first success, and until then initActivity does nothing.
     */
    private JSONObject data;

    /**
     * lecturerId and productId come from the launch extras, and userId comes from the "userId"
     * preference. Each defaults to an empty string and is sent as a request parameter.
     */
    private String lecturerId = "";
    private String productId = "";
    private String userId = "";
    /**
     * Evaluation page, 1-based. The refresh handlers and a buy-order reload change it, and it steps
     * back by one when a load-more page comes back empty or fails.
     */
    private int page = 1;
    private ArrayList<ProductDetail> productDetailList = new ArrayList<>();
    /**
     * True while the latest request is a load-more, whose reply is appended. False for the first
     * load, a pull-down refresh or a buy-order reload, whose reply replaces the header and the
     * list. onRefreshComplete also uses it to choose which indicator to close.
     */
    private boolean REFRESH_TYPE;
    private ProductDetailAdapter productDetailAdapter;
    private String htmlContent = "";
    /**
     * Set only on replace replies. When it is 1, the pay button opens the content through
     * initActivity; any other value makes the button create an order.
     */
    private int isBuy = 0;
    /**
     * chatID, type, liveUrl and groupId are read from the launch extras in init and are only
     * passed on to OrderPayActivity.
     */
    private String chatID = "";
    private String type = "";
    private String liveUrl = "";
    private String groupId = "";

    @Override
    protected void init(Bundle bundle) {
        // Registration lets onBuyOrderEvent receive events, and onDestroy unregisters this
        // activity.
        EventBus.getDefault().register(this);
        StatusBarTools.immersive(mContext);
        StatusBarTools.setPaddingSmart(mContext, toolbar);
        StatusBarTools.darkMode(mContext);
        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        smartRefreshLayout_layout.setOnRefreshListener(this);
        smartRefreshLayout_layout.setOnLoadmoreListener(this);
        smartRefreshLayout_layout.setDragRate(1f);
        smartRefreshLayout_layout.setHeaderHeight(150f);
        // An empty default here still gets sent, as accountInfoId when creating an order and as id
        // when loading the detail.
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
        // The launching intent must carry extras: getExtras() returns null without them, and these
        // calls would then throw.
        lecturerId = getIntent().getExtras().getString("lecturerId", "");
        productId = getIntent().getExtras().getString("productId", "");
        chatID = getIntent().getExtras().getString("chatID", "");
        type = getIntent().getExtras().getString("type", "");
        liveUrl = getIntent().getExtras().getString("liveUrl", "");
        groupId = getIntent().getExtras().getString("groupId", "");
    }

    @Override
    protected void initListener() {
        tv_product_detail_pay.setOnClickListener(this);
        rl_product_detail_back.setOnClickListener(this);

        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(mContext);
        fullyLinearLayoutManager.setScrollEnabled(false);
        fullyLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_product_detail_list.setLayoutManager(fullyLinearLayoutManager);
        rv_product_detail_list.setItemAnimator(new DefaultItemAnimator());
        // detailSuccess only clears and appends to this same productDetailList object before
        // calling notifyDataSetChanged.
        productDetailAdapter = new ProductDetailAdapter(R.layout.rv_product_detail_item, productDetailList);
        productDetailAdapter.openLoadAnimation(2);
        rv_product_detail_list.setAdapter(productDetailAdapter);
    }

    @Override
    protected void initData() {
        // The first load uses page 1, and REFRESH_TYPE starts as false, so the reply takes the
        // replace path.
        onGetData(productId, page);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_product_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_product_detail_pay:
                // isBuy is 0 until a replace reply sets it, so a tap before any reply always goes
                // to createOrder.
                if (isBuy == 1) {
                    initActivity();
                } else {
                    createOrder(productId, lecturerId, userId);
                }
                break;
            case R.id.rl_product_detail_back:
                App.finishActivity(mContext);
                break;
        }
    }

    @Subscribe
    public void onBuyOrderEvent(BuyOrderEvent buyOrderEvent) {
        // When isGo is true, the bought content opens and this screen closes. Otherwise a fresh
        // page-1 replace load runs, which reads isBuy again and relabels the pay button as "进入" if
        // it is now 1.
        if (buyOrderEvent.isGo()) {
            initActivity();
            finish();
        } else {
            page = 1;
            REFRESH_TYPE = false;
            onGetData(productId, page);
        }
    }

    String phoneNum = "";
    String analystTeacherId = "";

    private void initActivity() {
        if (data == null) {
            return;
        }
        try {
            // Every key below except the unused isLive is read before branching. One missing key
            // throws, the catch swallows it, and no screen opens for any type.
            JSONObject jsonObject = data.getJSONObject("productionResponses");
            int productionType = jsonObject.getInt("productionType");
            String productionInfoId = jsonObject.getString("productionInfoId");
            String title = jsonObject.getString("title");
            jsonObject.optString("isLive");
            String imGroup = jsonObject.getString("imGroup");
            phoneNum = jsonObject.getString("phoneNum");
            // An empty phoneNum in the reply falls back to the "phoneNum" extra of the launching
            // intent.
            if (TextUtils.isEmpty(phoneNum)){
                phoneNum = getIntent().getStringExtra("phoneNum");
            }
            analystTeacherId = jsonObject.getString("analystTeacherId");
            if (TextUtils.isEmpty(analystTeacherId)){
                // An empty analystTeacherId falls back to the lecturerId from the launch extras.
                analystTeacherId = lecturerId;
            }
            String productionImg = jsonObject.getString("productionImg");
            // productionType picks the screen: 0 opens the article list, 1 opens an IM chat, 2
            // opens the video detail, 3 opens the live view and 4 opens DisentangleActivity. Any
            // other value opens nothing.
            if (productionType == 0) {
                Intent intent = new Intent(mContext, ArticleListActivity.class);
                intent.putExtra("articleId", productionInfoId);
                intent.putExtra("articleTitle", title);
                mContext.startActivity(intent);
            } else if (productionType == 3) {
                CleanDataUtils.clearAllCache(mContext);
                Intent intent = new Intent(mContext, PcWatchLiveActivity.class);
                // Only type 3 reads a "liveUrl" key from the reply. If that key is missing, the
                // read throws into the catch after the cache has already been cleared.
                if (TextUtils.isEmpty(jsonObject.getString("liveUrl"))) {
                    intent.putExtra("liveUrl", "");
                } else {
                    intent.putExtra("liveUrl", jsonObject.getString("liveUrl"));
                }
                intent.putExtra("groupId", imGroup);
                intent.putExtra("productId", productionInfoId);
                mContext.startActivity(intent);
            } else if (productionType == 2) {
                Intent intent = new Intent(mContext, ProductVideoDetailActivity.class);
                intent.putExtra("lecturerId", lecturerId);
                intent.putExtra("productId", productionInfoId);
                startActivity(intent);
            } else if (productionType == 1) {
                // phoneNum is used as the IM user id for the friend request. addFriend is
                // asynchronous and its result is only logged, so ChatActivity starts without
                // waiting for it.
                V2TIMFriendAddApplication v2TIMFriendAddApplication = new V2TIMFriendAddApplication(phoneNum);
                v2TIMFriendAddApplication.setAddSource("android");
                V2TIMManager.getFriendshipManager().addFriend(v2TIMFriendAddApplication, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e("tagIm", "好友添加失败" + desc);
                    }

                    @Override
                    public void onSuccess(V2TIMFriendOperationResult result) {
                        Log.e("tagIm", "好友添加成功" + result);
                    }
                });

                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("chatID", phoneNum);
                intent.putExtra("title", title);
                intent.putExtra("img", productionImg);
                // generalize and serverType are read only in this branch. If either key is
                // missing, the catch is reached after the friend request was already sent and
                // before ChatActivity starts.
                intent.putExtra("generalize", jsonObject.getString("generalize"));
                intent.putExtra("serverType",jsonObject.getInt("serverType"));
                intent.putExtra("imgSelf", SharedPreferencesUtil.getInstance(mContext).getStringValue("headerImg", ""));
                startActivity(intent);
            } else if (productionType == 4) {
                Intent intent = new Intent(mContext, DisentangleActivity.class);
                intent.putExtra("lecturerId", lecturerId);
                intent.putExtra("productId", productionInfoId);
                intent.putExtra("img", productionImg);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void createOrder(String productId, String lecturerId, String id) {
        // Posts the product, account and teacher ids. The reply body is trimmed and handled by
        // resultSuccess on the main thread.
        Observable<Response<String>> observable = OkGo.<String>post(ApiConfig.CREATE_ORDER_URL)
                .params("productionInfoId", productId)
                .params("accountInfoId", id)
                .params("analystTeacherId", lecturerId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription is handed to addDisposable, and onDestroy later calls
                        // dispose().
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        resultSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Any transport error is logged and shown as the generic net_hint toast.
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void resultSuccess(String body) {
        try {
            Log.e("tag", body);
            JSONObject jsonObject = new JSONObject(body);
            // code is compared as a string. Because getString turns a numeric 1 in the JSON into
            // "1", both forms count as success.
            if (jsonObject.getString("code").equals("1")) {
                JSONObject data = jsonObject.getJSONObject("data");
                Intent intent = new Intent(mContext, OrderPayActivity.class);
                intent.putExtra("orderId", data
                        .getJSONObject("createOrderResponse").getString("orderNum"));
                intent.putExtra("productImg", data
                        .getJSONObject("createOrderResponse").getString("productionImg"));
                intent.putExtra("productTitle", data
                        .getJSONObject("createOrderResponse").getString("title"));
                intent.putExtra("orderTime", data
                        .getJSONObject("createOrderResponse").getString("orderTime"));
                intent.putExtra("orderPrice", data
                        .getJSONObject("createOrderResponse").getString("price"));
                intent.putExtra("saleNum", data
                        .getJSONObject("createOrderResponse").getString("sale"));
                intent.putExtra("isAnswer", data.getString("isAnswer"));
                // The "types" extra is added only when the reply text contains "riskBased" and
                // that key holds an object. In every other case the extra is left out.
                if (data.toString().contains("riskBased") && data.optJSONObject("riskBased") != null) {
                    intent.putExtra("types", data.getJSONObject("riskBased").getString("type"));
                }
                intent.putExtra("chatID", chatID);
                intent.putExtra("type", type);
                intent.putExtra("liveUrl", liveUrl);
                intent.putExtra("groupId", groupId);
                intent.putExtra("productId", productId);
                intent.putExtra("lecturerId", lecturerId);

                intent.putExtra("lecturerId", lecturerId);
                // img and title come from the launch extras, not from the order reply, and default
                // to empty strings.
                intent.putExtra("img", getIntent().getExtras().getString("img", ""));
                intent.putExtra("title", getIntent().getExtras().getString("title", ""));
                intent.putExtra("productionInfoId", productId);
                intent.putExtra("accountInfoId", userId);
                intent.putExtra("analystTeacherId", lecturerId);
                // productionType comes from the latest successful detail reply. It is still 0 if
                // no detail reply has been parsed yet.
                intent.putExtra("productionType", productionType);
                startActivity(intent);
            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void onGetData(String productId, int page) {
        // pagenum is the evaluation page. Replace loads send 1, and each load-more sends the page
        // already incremented by onPullToRefresh.
        Observable<Response<String>> observable = OkGo.<String>post(ApiConfig.PRODUCT_DETAIL_URL)
                .params("productionInfoId", productId)
                .params("id", userId)
                .params("pagenum", page)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        detailSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed load-more steps page back. For example, page 2 goes to 3 for
                        // the request, and after a failure it returns to 2, so the next load-more
                        // asks for 3 again.
                        if (REFRESH_TYPE) {
                            ProductDetailActivity.this.page--;
                        }
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        startWebView();
    }

    /**
     * Updated from every successful detail reply and read by resultSuccess when building the
     * payment intent.
     */
    private int productionType;

    private void detailSuccess(String body) {
        try {
            Log.e("tag", body);
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.getString("code").equals("1")) {
                data = jsonObject.getJSONObject("data");
                // This is read before the append or replace branch, so load-more replies update it
                // as well.
                productionType = data.getJSONObject("productionResponses").getInt("productionType");
                if (REFRESH_TYPE) {
                    // No more evaluations: undo the page increment of the load-more request
                    if (data.getJSONArray("productionEvaluates").length() == 0) {
                        ProductDetailActivity.this.page--;
                    }
                } else {
                    // On the replace path the old evaluations are dropped here, and the reply's
                    // evaluations are appended below this branch.
                    if (productDetailList.size() != 0) {
                        productDetailList.clear();
                    }

                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.default_01)
                            .fallback(R.mipmap.default_01)
                            .error(R.mipmap.default_01);

                    Glide.with(mContext).load(data.getJSONObject("productionResponses").getString("productionImg")).apply(options).into(iv_product_detail_img);
                    ratingbar_product_detail_star.setStarCount(5);
                    // The score is halved for the five-star bar, so 9 fills 4.5 stars and 10 fills
                    // all five. A missing score fills none.
                    ratingbar_product_detail_star.setStar((float) data.getJSONObject("productionResponses").optDouble("productionAve", 0) / 2);
                    tv_product_detail_name.setText(data.getJSONObject("productionResponses").getString("title"));
                    // optInt truncates the score for the label (a missing one reads "0分"), so 7.5
                    // reads "7分" while the bar shows 3.75 stars.
                    tv_product_detail_star_num.setText(data.getJSONObject("productionResponses").optInt("productionAve") + "分");
                    tv_product_detail_title.setText(data.getJSONObject("productionResponses").getString("generalize"));
                    tv_product_detail_info.setText(data.getJSONObject("productionResponses").getString("productionMonthSale") + "人已订阅");
                    // Only the exact text "0.0" shows as "免费". Any other price text, for example
                    // "19.9", shows as "￥19.9".
                    tv_order_pay_need_money.setText(data.getJSONObject("productionResponses").getString("price").equals("0.0") ? "免费" : "￥" + data.getJSONObject("productionResponses").getString("price"));
                    htmlContent = data.getJSONObject("productionResponses").getString("introduction");
                    String nickName = data.getJSONObject("productionResponses").getString("nickName");
                    String headImg = data.getJSONObject("productionResponses").getString("headimg");
                    // The head image and the nickname become visible only when they are non-empty.
                    // This code never hides them again.
                    if (!TextUtils.isEmpty(headImg)) {
                        headIv.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(headImg).apply(options).into(headIv);
                    }
                    if (!TextUtils.isEmpty(nickName)) {
                        nameTv.setVisibility(View.VISIBLE);
                        nameTv.setText(nickName);
                    }
                    // Only a value of 1 restyles the button. Its text changes to "进入" with white
                    // on the accent colour.
                    isBuy = data.getJSONObject("productionResponses").getInt("isBuy");
                    if (isBuy == 1) {
                        tv_product_detail_pay.setTextColor(Color.parseColor("#ffffff"));
                        tv_product_detail_pay.setBackgroundColor(Color.parseColor("#ff512f"));
                        tv_product_detail_pay.setText("进入");
                    }

                    tv_detail_one.setText(data.getJSONObject("productionResponses").getString("introduction"));
                    // getString returns the text "null" for a JSON null, which is why the
                    // equals("null") check is needed alongside the empty check. Either case hides
                    // that section's title and its text view together.
                    if (TextUtils.isEmpty(data.getJSONObject("productionResponses").getString("cyclTime")) ||
                            data.getJSONObject("productionResponses").getString("cyclTime").equals("null")) {
                        tv_detail_title_one.setVisibility(View.GONE);
                        tv_detail_two.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(data.getJSONObject("productionResponses").getString("serviceForm")) ||
                            data.getJSONObject("productionResponses").getString("serviceForm").equals("null")) {
                        tv_detail_title_two.setVisibility(View.GONE);
                        tv_detail_three.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(data.getJSONObject("productionResponses").getString("riskStatement")) ||
                            data.getJSONObject("productionResponses").getString("riskStatement").equals("null")) {
                        tv_detail_title_three.setVisibility(View.GONE);
                        tv_detail_four.setVisibility(View.GONE);
                    }

                    // The texts are set even for sections hidden above, so hidden views still hold
                    // the raw value, which may be "null".
                    tv_detail_two.setText(data.getJSONObject("productionResponses").getString("cyclTime"));
                    tv_detail_three.setText(data.getJSONObject("productionResponses").getString("serviceForm"));
                    tv_detail_four.setText(data.getJSONObject("productionResponses").getString("riskStatement"));


                }
                JSONArray jsonArray = data.getJSONArray("productionEvaluates");
                // An empty evaluation array adds nothing, but the adapter and the empty view still
                // follow the list.
                if (jsonArray != null && jsonArray.length() > 0) {
                    productDetailList.addAll(Tools.getJsonList(data.getJSONArray("productionEvaluates").toString(),
                            ProductDetail.class));
                }
                // The empty view follows the whole list, not the reply. A load-more that adds
                // nothing after earlier evaluations keeps it hidden.
                if (productDetailList.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }
                productDetailAdapter.notifyDataSetChanged();
            } else {
                // A reply whose code is not "1" only shows the server's message, and the list and
                // views stay as they were.
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure during a load-more steps page back, the same way a network error
            // does.
            if (REFRESH_TYPE) {
                ProductDetailActivity.this.page--;
            }
        }

    }

    private void resultFailure(String body) {
        Log.e("tag", body);
        // The detailed error text only goes to the log. The user always sees the same net_hint
        // message.
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    public void startWebView() {

    }

    private class MyWebViewJavascript {
        @JavascriptInterface
        public void msgInput() {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests registered through addDisposable are released here, and unregistering
        // stops BuyOrderEvent delivery to the destroyed activity.
        dispose();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // onRefresh and onLoadmore differ only in the number passed to ComGetDataTask. This
        // activity is set as its OnComRefreshListener.
        ComGetDataTask getDataTask = new ComGetDataTask(1);
        getDataTask.execute();
        getDataTask.setOnComRefreshListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        ComGetDataTask getDataTask = new ComGetDataTask(2);
        getDataTask.execute();
        getDataTask.setOnComRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {
        // Resets to page 1 in replace mode, so the reply clears the list and redraws the header.
        page = 1;
        REFRESH_TYPE = false;
        onGetData(productId, 1);
    }

    @Override
    public void onPullToRefresh() {
        REFRESH_TYPE = true;
        // The pre-increment changes page before the reply arrives. For example, page 1 becomes 2
        // and page 2 is requested. An empty page or a failure steps it back.
        onGetData(productId, ++page);
    }

    @Override
    public void onRefreshComplete() {
        if (smartRefreshLayout_layout != null) {
            // The flag from the latest request decides whether the pull-down indicator or the
            // load-more indicator is closed. The null check covers a layout view that is no longer
            // bound.
            if (REFRESH_TYPE == false) {
                smartRefreshLayout_layout.finishRefresh();
            } else {
                smartRefreshLayout_layout.finishLoadmore();
            }
        }
    }


}
