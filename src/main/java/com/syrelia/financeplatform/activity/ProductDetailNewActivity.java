/*
 * Shows one product's details and its paginated evaluations, and lets the user buy the product or,
 * once bought, open it. onGetData posts to the detail endpoint, and detailSuccess either rebuilds
 * the header and list or, in append mode, adds the next page of evaluations. The fields page and
 * REFRESH_TYPE carry the mode between the refresh callbacks, the request and its error handler.
 * The pay button either creates an order and hands the result to OrderPayActivity, or routes by
 * productionType through initActivity, which reads the last stored detail response. A
 * BuyOrderEvent received over EventBus either enters the product or reloads page one.
 */
package com.syrelia.financeplatform.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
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
import com.syrelia.financeplatform.adapter.ProductDetailAdapter1;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.ProductDetail1;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.event.BuyOrderEvent;
import com.syrelia.financeplatform.interfaces.ComGetDataTask;
import com.syrelia.financeplatform.interfaces.OnComRefreshListener;
import com.syrelia.financeplatform.utils.CleanDataUtils;
import com.syrelia.financeplatform.utils.FullyLinearLayoutManager;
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
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品详情
 */
public class ProductDetailNewActivity extends BaseActivity implements OnComRefreshListener, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.tv_detail_four)
    TextView tv_detail_four;
    @BindView(R.id.tv_detail_three)
    TextView tv_detail_three;
    @BindView(R.id.tv_detail_title_three)
    TextView tv_detail_title_three;
    @BindView(R.id.tv_detail_two)
    TextView tv_detail_two;
    @BindView(R.id.tv_detail_title_two)
    TextView tv_detail_title_two;
    @BindView(R.id.tv_detail_one)
    TextView tv_detail_one;
    @BindView(R.id.tv_detail_title_one)
    TextView tv_detail_title_one;
    @BindView(R.id.ratingbar_product_detail_star)
    RatingBar ratingbar_product_detail_star;
    @BindView(R.id.tv_product_detail_star_num)
    TextView tv_product_detail_star_num;
    @BindView(R.id.tv_product_detail_title)
    TextView tv_product_detail_title;
    @BindView(R.id.tv_product_detail_info)
    TextView tv_product_detail_info;
    @BindView(R.id.tv_order_pay_need_money)
    TextView tv_order_pay_need_money;
    @BindView(R.id.tv_product_detail_name)
    TextView tv_product_detail_name;
    @BindView(R.id.tv_product_detail_pay)
    TextView tv_product_detail_pay;
    @BindView(R.id.iv_product_detail_img)
    RoundedImageView iv_product_detail_img;
    @BindView(R.id.rl_product_detail_back)
    RelativeLayout rl_product_detail_back;
    @BindView(R.id.rv_product_detail_list)
    RecyclerView rv_product_detail_list;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;
    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;

    /**
     * Holds the "data" object of the most recent successful detail response, including load-more
     * responses; initActivity reads productionResponses from it, so entering does nothing until a
     * load has succeeded.
     */
    private JSONObject data;
    private ProductDetailAdapter1 productDetailAdapter;
    /**
     * False means a full load: the list is cleared and the header is re-rendered. True means
     * load-more: evaluations are appended, page is stepped back on failure or an empty page, and
     * onRefreshComplete stops the load-more indicator instead of the refresh one.
     */
    private boolean REFRESH_TYPE;

    /**
     * userId comes from SharedPreferences; lecturerId and productId come from the launching
     * intent. Each defaults to "" when absent.
     */
    private String lecturerId = "", productId = "", userId = "";
    /**
     * 1-based page sent as "pagenum". Load-more raises it before the request and it is lowered
     * again when the request fails or returns no evaluations. For example, 2 becomes 3 for the
     * request, and an empty reply turns it back to 2, so the next load-more asks for page 3 again.
     */
    private int page = 1;
    /**
     * The same list instance is handed to the adapter, so clear and addAll in detailSuccess show
     * up after notifyDataSetChanged.
     */
    private ArrayList<ProductDetail1> productDetailList = new ArrayList<>();
    private String htmlContent = "";
    /**
     * Set from the response's isBuy; 1 makes the pay button enter the product instead of creating
     * an order.
     */
    private int isBuy = 0;

    /**
     * These four values are only read from the launching intent and passed on unchanged to
     * OrderPayActivity.
     */
    private String chatID = "";
    private String type = "";
    private String liveUrl = "";
    private String groupId = "";
    /**
     * Filled by initActivity from productionResponses, with fallbacks to the intent's phoneNum
     * extra and to lecturerId.
     */
    String phoneNum = "";
    String analystTeacherId="";

    @Override
    protected int getLayout() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroy; onBuyOrderEvent only
        // receives events between the two.
        EventBus.getDefault().register(this);

        StatusBarTools.immersive(mContext);
        StatusBarTools.setPaddingSmart(mContext, toolbar);
        StatusBarTools.darkMode(mContext);

        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        smartRefreshLayout_layout.setOnRefreshListener(this);
        smartRefreshLayout_layout.setOnLoadmoreListener(this);
        smartRefreshLayout_layout.setDragRate(1f);
        smartRefreshLayout_layout.setHeaderHeight(150f);

        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");

        // getExtras() is dereferenced directly, so the launching intent must carry extras.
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

        // The list's layout manager gets setScrollEnabled(false) and a vertical orientation before
        // the adapter is attached.
        FullyLinearLayoutManager FullyLinearLayoutManager = new FullyLinearLayoutManager(mContext);
        FullyLinearLayoutManager.setScrollEnabled(false);
        FullyLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_product_detail_list.setLayoutManager(FullyLinearLayoutManager);
        rv_product_detail_list.setItemAnimator(new DefaultItemAnimator());
        productDetailAdapter = new ProductDetailAdapter1(R.layout.rv_product_detail_item, productDetailList);
        productDetailAdapter.openLoadAnimation(2);
        rv_product_detail_list.setAdapter(productDetailAdapter);
    }

    @Override
    protected void initData() {
        // The first load runs with page 1 and REFRESH_TYPE still false, so it takes the
        // full-render path in detailSuccess.
        onGetData(productId, page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_product_detail_back: {
                App.finishActivity(mContext);
                break;
            }
            case R.id.tv_product_detail_pay: {
                // isBuy reflects the last full load. Until that load arrives it is 0, so a click
                // creates an order.
                if (isBuy == 1) {
                    initActivity();
                } else {
                    createOrder(productId, lecturerId, userId);
                }
                break;
            }
        }
    }

    @Subscribe
    public void onBuyOrderEvent(BuyOrderEvent event) {
        // Entering reads the stored detail response, so it relies on at least one earlier
        // successful load. The activity finishes after starting the target screen.
        if (event.isGo()) {
            initActivity();
            finish();
        } else {
            // Reloads from the first page with REFRESH_TYPE reset, so the page is rebuilt instead
            // of appending evaluations.
            page = 1;
            REFRESH_TYPE = false;
            onGetData(productId, page);
        }
    }

    /**
     * Dispatches on productionType: 0 opens the article list, 1 sends a friend request and opens a
     * chat, 2 opens the video detail, 3 clears cache and opens the live view, and 4 opens
     * DisentangleActivity. Other values open nothing. Any missing key throws a JSONException that
     * is printed, and then nothing opens.
     */
    private void initActivity() {
        if (data != null) {
            try {
                JSONObject productionResponses = data.getJSONObject("productionResponses");
                int productionType = productionResponses.getInt("productionType");
                String productionInfoId = productionResponses.getString("productionInfoId");
                String title = productionResponses.getString("title");
                // This local liveUrl is taken from the response and shadows the field of the same
                // name, which holds the intent's value.
                String liveUrl = productionResponses.getString("liveUrl");
                String imGroup = productionResponses.getString("imGroup");
                phoneNum = productionResponses.getString("phoneNum");
                // When the response's phoneNum is empty, the intent extra "phoneNum" is used; that
                // value becomes the IM user ID and the chat ID below.
                if(TextUtils.isEmpty(phoneNum)){
                    phoneNum=getIntent().getStringExtra("phoneNum");
                }
                analystTeacherId = productionResponses.getString("analystTeacherId");
                if(TextUtils.isEmpty(analystTeacherId)){
                    analystTeacherId=lecturerId;
                }
                String productionImg = productionResponses.getString("productionImg");

                if (productionType == 0) {
                    Intent intent = new Intent(mContext, ArticleListActivity.class);
                    intent.putExtra("articleId", productionInfoId);
                    intent.putExtra("articleTitle", title);
                    mContext.startActivity(intent);
                } else if (productionType == 3) {
                    // The cache is cleared before the live screen starts.
                    CleanDataUtils.clearAllCache(mContext);
                    Intent intent = new Intent(mContext, PcWatchLiveActivity.class);
                    intent.putExtra("liveUrl", liveUrl);
                    intent.putExtra("groupId", imGroup);
                    intent.putExtra("productId", productionInfoId);
                    mContext.startActivity(intent);
                } else if (productionType == 2) {
                    Intent intent = new Intent(mContext, ProductVideoDetailActivity.class);
                    intent.putExtra("lecturerId", lecturerId);
                    intent.putExtra("productId", productionInfoId);
                    startActivity(intent);
                } else if (productionType == 1) {

                    String userID = phoneNum;
                    // The friend request is sent asynchronously and its outcome is only logged.
                    // The chat screen below is started at once, without waiting for the callback.
                    V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(userID);
                    application.setAddSource("android");
                    V2TIMManager.getFriendshipManager().addFriend(application, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                        @Override
                        public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                            Log.e("tagIm", "好友添加成功" + v2TIMFriendOperationResult);
                        }

                        @Override
                        public void onError(int i, String s) {
                            Log.e("tagIm", "好友添加失败" + s);
                        }
                    });
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtra("chatID", phoneNum);
                    intent.putExtra("title", title);
                    intent.putExtra("img", productionImg);
                    // The user's own avatar comes from SharedPreferences under "headerImg", with
                    // "" when it is unset.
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
    }

    /**
     * The id argument is sent as analystTeacherId and userId as accountInfoId. The trimmed body is
     * handled on the main thread by resultSuccess, and network errors go to resultFailure's toast.
     */
    private void createOrder(String productionInfoId, String id, String userId) {
        OkGo.<String>post(ApiConfig.CREATE_ORDER_URL)
                .params("productionInfoId", productionInfoId)
                .params("accountInfoId", userId)
                .params("analystTeacherId", id)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is passed to addDisposable; onDestroy later calls
                        // dispose().
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        resultSuccess(response.body().trim());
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

    /**
     * A "code" of "1" means the order was created. Its createOrderResponse fields become
     * OrderPayActivity extras, together with this screen's intent values. Any other code shows the
     * server's "message" as a toast. A missing field throws a JSONException that is only printed,
     * and then no screen opens.
     */
    private void resultSuccess(String response) {
        try {
            Log.e("tag", response);
            JSONObject object = new JSONObject(response);
            String code = object.getString("code");
            if (code.equals("1")) {
                JSONObject data = object.getJSONObject("data");
                Intent intent = new Intent(mContext, OrderPayActivity.class);
                intent.putExtra("orderId", data.getJSONObject("createOrderResponse").getString("orderNum"));
                intent.putExtra("productImg", data.getJSONObject("createOrderResponse").getString("productionImg"));
                intent.putExtra("productTitle", data.getJSONObject("createOrderResponse").getString("title"));
                intent.putExtra("orderTime", data.getJSONObject("createOrderResponse").getString("orderTime"));
                intent.putExtra("orderPrice", data.getJSONObject("createOrderResponse").getString("price"));
                intent.putExtra("saleNum", data.getJSONObject("createOrderResponse").getString("sale"));
                intent.putExtra("isAnswer", data.getString("isAnswer"));
                // The substring test only pre-filters. optJSONObject returns null when riskBased
                // is absent or not an object, so "riskBased":null passes the test but adds no
                // "types" extra.
                if (data.toString().contains("riskBased")) {
                    if (data.optJSONObject("riskBased") != null) {
                        intent.putExtra("types", data.getJSONObject("riskBased").getString("type"));
                    }
                }
                intent.putExtra("chatID", chatID);
                intent.putExtra("type", type);
                intent.putExtra("liveUrl", liveUrl);
                intent.putExtra("groupId", groupId);
                intent.putExtra("productId", productId);
                intent.putExtra("lecturerId", lecturerId);
                intent.putExtra("lecturerId", lecturerId);
                // img and title are taken from this activity's launching intent, defaulting to "",
                // not from the order response.
                intent.putExtra("img", getIntent().getExtras().getString("img", ""));
                intent.putExtra("title", getIntent().getExtras().getString("title", ""));
                intent.putExtra("productionInfoId", productId);
                intent.putExtra("accountInfoId", userId);
                intent.putExtra("analystTeacherId", lecturerId);
                startActivity(intent);
            } else {
                String message = object.getString("message");
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends productionInfoId, the user id as "id" and the page as "pagenum". Whether the reply
     * replaces or appends depends on REFRESH_TYPE at the time the reply is handled.
     */
    private void onGetData(String productionInfoId, int page) {
        OkGo.<String>post(ApiConfig.PRODUCT_DETAIL_URL)
                .params("productionInfoId", productionInfoId)
                .params("id", userId)
                .params("pagenum", page)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The body is trimmed before parsing, so surrounding whitespace does not
                        // reach the JSON parser.
                        detailSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (REFRESH_TYPE) {
                            // The parameter page shadows the field, so the qualified name is
                            // needed to undo the increment made by onPullToRefresh. For example, a
                            // load-more that sent 3 and failed returns the field to 2.
                            ProductDetailNewActivity.this.page--;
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
     * 处理详情数据
     */
    private void detailSuccess(String string) {
        try {
            Log.e("tag", string);
            JSONObject object = new JSONObject(string);
            String code = object.getString("code");
            if (code.equals("1")) {
                // Replaced on every successful reply, including load-more replies, so initActivity
                // always sees the latest response.
                data = object.getJSONObject("data");
                // In append mode the header is left as it is. An empty evaluation array steps page
                // back so the same page is requested next time.
                if (REFRESH_TYPE) {

                    JSONArray array = data.getJSONArray("productionEvaluates");
                    if (array.length() == 0) {
                        page--;
                    }

                } else {

                    // A full load empties the list before the new page-one evaluations are added,
                    // so they replace the old ones rather than duplicate them.
                    if (productDetailList.size() != 0) {
                        productDetailList.clear();
                    }

                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.default_01)
                            .fallback(R.mipmap.default_01)
                            .error(R.mipmap.default_01);
                    Glide.with(mContext).load(data.getJSONObject("productionResponses").getString("productionImg")).apply(options).into(iv_product_detail_img);
                    ratingbar_product_detail_star.setStarCount(5);
                    // The rating is halved for a five-star bar: 8 gives 4 stars, and a missing
                    // value gives 0.
                    ratingbar_product_detail_star.setStar((float) data.getJSONObject("productionResponses").optDouble("productionAve", 0) / 2f);
                    tv_product_detail_name.setText(data.getJSONObject("productionResponses").getString("title"));
                    // optInt coerces the string and drops any fraction, so "8.5" shows as 8分 while
                    // the rating bar above shows 4.25.
                    tv_product_detail_star_num.setText(data.getJSONObject("productionResponses").optInt("productionAve") + "分");
                    tv_product_detail_title.setText(data.getJSONObject("productionResponses").getString("generalize"));
                    tv_product_detail_info.setText(data.getJSONObject("productionResponses").getString("productionMonthSale") + "人已订阅");
                    // Only the exact string "0.0" shows 免费; any other price, such as "0", is shown
                    // as ￥ followed by the string.
                    tv_order_pay_need_money.setText(data.getJSONObject("productionResponses").getString("price").equals("0.0") ? "免费" : "￥" + data.getJSONObject("productionResponses").getString("price"));
                    htmlContent = data.getJSONObject("productionResponses").getString("introduction");
                    isBuy = data.getJSONObject("productionResponses").getInt("isBuy");
                    // Only isBuy 1 restyles the button to 进入; with 0 the button keeps whatever
                    // text and colors it already has.
                    if (isBuy == 1) {
                        tv_product_detail_pay.setTextColor(Color.parseColor("#ffffff"));
                        tv_product_detail_pay.setBackgroundColor(Color.parseColor("#ff512f"));
                        tv_product_detail_pay.setText("进入");
                    }
                    tv_detail_one.setText(data.getJSONObject("productionResponses").getString("introduction"));
                    // Each optional section, a title with its text, is hidden when its field is
                    // empty or the literal string "null". Nothing here makes a section visible
                    // again, and the text is set on the next lines either way.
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
                    tv_detail_two.setText(data.getJSONObject("productionResponses").getString("cyclTime"));
                    tv_detail_three.setText(data.getJSONObject("productionResponses").getString("serviceForm"));
                    tv_detail_four.setText(data.getJSONObject("productionResponses").getString("riskStatement"));
                }
                JSONArray productionEvaluates = data.getJSONArray("productionEvaluates");
                // With an empty array nothing is appended, but the ll_empty visibility and the
                // adapter are still updated.
                if (productionEvaluates != null && productionEvaluates.length() > 0) {
                    productDetailList.addAll(Tools.getJsonList(data.getJSONArray("productionEvaluates").toString(), ProductDetail1.class));
                }
                // The empty view depends on the whole accumulated list, not on this page. An empty
                // load-more page therefore keeps earlier evaluations visible.
                if (productDetailList.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }
                productDetailAdapter.notifyDataSetChanged();
            } else {
                String message = object.getString("message");
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by both requests: the error text is logged and the user sees the generic network-hint
     * toast.
     */
    private void resultFailure(String error) {
        Log.e("tag", error);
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
        // dispose() is called after super.onDestroy(); the EventBus unregister follows it,
        // matching the register call in init.
        dispose();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ComGetDataTask task = new ComGetDataTask(1);
        task.execute();
        task.setOnComRefreshListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        ComGetDataTask task = new ComGetDataTask(2);
        task.execute();
        task.setOnComRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {
        // A pull-down goes back to page 1 in full-render mode, so the header and the list are
        // rebuilt from scratch.
        page = 1;
        REFRESH_TYPE = false;
        onGetData(productId, page);
    }

    @Override
    public void onPullToRefresh() {
        // Despite its name, this is the load-more path: page is raised before the request, and
        // detailSuccess or onError may lower it again.
        REFRESH_TYPE = true;
        onGetData(productId, ++page);
    }

    @Override
    public void onRefreshComplete() {
        // REFRESH_TYPE holds the mode of the most recent load, which selects the indicator to
        // stop. The null check skips the call when the layout is not bound.
        if (smartRefreshLayout_layout != null) {
            if (!REFRESH_TYPE) {
                smartRefreshLayout_layout.finishRefresh();
            } else {
                smartRefreshLayout_layout.finishLoadmore();
            }
        }
    }
}
