/*
 * Shows one video course and lets the viewer watch it or buy it. On start it posts the course and
 * user ids to the detail endpoint and parses the JSON reply into the title, price, buyer count, an
 * HTML introduction shown in a WebView, a chapter list and a review list. From the same reply it
 * sets isBuy, which decides whether a chapter can be played. The three tab labels and the scroll
 * position are kept in step: scrolling recolors the tabs from the section tops, and tapping a tab
 * scrolls to its section. The buy button posts an order request and, on success, passes the order
 * fields to the payment screen. Both requests deliver on the main thread and register their
 * subscriptions through addDisposable, and dispose runs on destroy.
 */
package com.syrelia.financeplatform.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.jaeger.library.StatusBarUtil;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.ProductDetailAdapter;
import com.syrelia.financeplatform.adapter.ProductVideoAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.ProductDetail;
import com.syrelia.financeplatform.bean.ProductVideo;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.utils.FullyLinearLayoutManager;
import com.syrelia.financeplatform.utils.JZMediaIjk;
import com.syrelia.financeplatform.utils.LogUtil;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频课程详情
 */
public class ProductVideoDetailActivity extends BaseActivity {

    /**
     * 标记签,判断当前是哪一位置
     */
    private int tabIndex = 0;

    /**
     * 标记签,判断是当前滚动还是手动滚动
     */
    private boolean scrollFlag = false;

    /**
     * 头部滚动布局
     */
    @BindView(R.id.scroll_product)
    NestedScrollView scroll_product;
    /**
     * 课程介绍
     */
    @BindView(R.id.tv_product_intro)
    TextView tv_product_intro;
    /**
     * 课程列表
     */
    @BindView(R.id.tv_product_list)
    TextView tv_product_list;
    /**
     * 互动评价
     */
    @BindView(R.id.tv_product_eval)
    TextView tv_product_eval;
    /**
     * 付款价格
     */
    @BindView(R.id.tv_order_pay_need_money)
    TextView tv_order_pay_need_money;
    /**
     * 立即购买
     */
    @BindView(R.id.tv_product_detail_pay)
    TextView tv_product_detail_pay;
    /**
     * 课程介绍下划线
     */
    @BindView(R.id.view_product_intro)
    View view_product_intro;
    /**
     * 课程列表下划线
     */
    @BindView(R.id.view_product_list)
    View view_product_list;
    /**
     * 互动评价下划线
     */
    @BindView(R.id.view_product_eval)
    View view_product_eval;
    /**
     * 返回
     */
    @BindView(R.id.rl_product_back)
    RelativeLayout rl_product_back;
    /**
     * 课程简介标题
     */
    @BindView(R.id.tv_product_video_intro)
    TextView tv_product_video_intro;
    /**
     * 课程列表标题
     */
    @BindView(R.id.tv_product_video_list)
    TextView tv_product_video_list;
    /**
     * 评价标题
     */
    @BindView(R.id.rl_product_video_eval)
    RelativeLayout rl_product_video_eval;
    /**
     * 视频
     */
    @BindView(R.id.video_product)
    JzvdStd video_product;
    /**
     * 课程介绍WebView
     */
    @BindView(R.id.wv_custom)
    WebView wv_custom;
    /**
     * 课程列表数据
     */
    @BindView(R.id.rv_product_video_list)
    RecyclerView rv_product_video_list;
    /**
     * 课程列表Adapter
     */
    private ProductVideoAdapter adapter_video;
    // 视频列表数据
    private ArrayList<ProductVideo> data_video = new ArrayList<>();
    /**
     * 课程评价数据
     */
    @BindView(R.id.rv_product_eval_list)
    RecyclerView rv_product_eval_list;
    /**
     * 课程评价Adapter
     */
    private ProductDetailAdapter adapter_eval;
    /**
     * 课程列表布局
     */
    @BindView(R.id.ll_product_video_list)
    LinearLayout ll_product_video_list;
    /**
     * 全部评论
     */
    @BindView(R.id.tv_product_video_eval_more)
    TextView tv_product_video_eval_more;
    /**
     * 底部购买布局
     */
    @BindView(R.id.ll_product_buy)
    LinearLayout ll_product_buy;

    /**
     * 课程标题
     */
    @BindView(R.id.tv_product_video_title)
    TextView tv_product_video_title;
    /**
     * 购买人数
     */
    @BindView(R.id.tv_product_video_num)
    TextView tv_product_video_num;

    /**
     * 课程封面图
     */
    @BindView(R.id.iv_product)
    ImageView iv_product;

    /**
     * 顶部AppBar
     */
    @BindView(R.id.bar_product)
    AppBarLayout bar_product;

    // 评价数据
    private ArrayList<ProductDetail> data_eval = new ArrayList<>();
    // lecturerId, productId and userId
    private String lecturerId = "", productId = "", userId = "";

    /**
     * Introduction HTML taken from the detail reply. onPageFinished reads it later and passes it
     * to the page's setContent function, so it has to be assigned before startWebView loads the
     * page.
     */
    private String htmlContent = "";

    // 判断是否购买
    private boolean isBuy = false;

    // 注册到WebView的js接口
    private class MyWebViewJavascript {
        // 供页面js调用相对应的方法
        @JavascriptInterface
        public void msgInput() {
        }
    }

    /**
     * getExtras() is used without a null check, so the activity must be launched with extras. A
     * missing lecturer or product id becomes an empty string, and a missing stored user id does
     * the same.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarUtil.setColor(mContext, Color.WHITE);
        // 获取用户id
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
        // 课程信息
        lecturerId = getIntent().getExtras().getString("lecturerId", "");
        productId = getIntent().getExtras().getString("productId", "");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_product_video_detail;
    }

    @Override
    protected void initData() {
        // Starts the single detail request; its reply fills the lists that use the adapters built
        // in initListener.
        onGetData();
    }

    @Override
    protected void initListener() {
        // 课程列表
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(mContext);
        // Turns off this list's own scrolling, so the section offsets used by the tabs come from
        // the outer NestedScrollView; the review list below is set up the same way.
        fullyLinearLayoutManager.setScrollEnabled(false);
        rv_product_video_list.setLayoutManager(fullyLinearLayoutManager);
        // 设置动画
        rv_product_video_list.setItemAnimator(new DefaultItemAnimator());
        adapter_video = new ProductVideoAdapter(R.layout.rv_product_video_item, data_video);
        rv_product_video_list.setAdapter(adapter_video);
        // 播放视频
        adapter_video.setOnItemChildClickListener((adapter, view, position) -> {
            // A tap plays only when the detail reply marked the course as bought or free. The
            // chapter URL goes through the app's proxy and is then set up on the Ijk media engine,
            // so the row position indexes data_video directly.
            if (isBuy) {
                String proxyUrl = App.getProxy(mContext).getProxyUrl(data_video.get(position).getVideoUrl());
                video_product.setUp(proxyUrl, "", Jzvd.SCREEN_NORMAL, JZMediaIjk.class);
                // 设置背景图
                Glide.with(mContext).load(R.mipmap.default_01).into(video_product.posterImageView);
                video_product.startVideo();
                // 点击后展开titlebar
                bar_product.setExpanded(true);
                bar_product.getTop();
                // Passes the tapped index to the adapter.
                adapter_video.setPosition(position);
            } else {
                ToastUtils.showShortToast(mContext, "课程尚未购买");
            }
        });
        // 课程评价
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(mContext);
        manager.setScrollEnabled(false);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_product_eval_list.setLayoutManager(manager);
        // 设置动画
        rv_product_eval_list.setItemAnimator(new DefaultItemAnimator());
        adapter_eval = new ProductDetailAdapter(R.layout.rv_product_detail_item, data_eval);
        rv_product_eval_list.setAdapter(adapter_eval);
        // scroll滚动
        scroll_product.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            scrollFlag = true;
            // Picks the tab from which section top the scroll offset has passed. For example, with
            // the list top at 800 and the review header at 1500, scrollY 300 selects tab 0, 900
            // selects tab 1, and 1600 selects tab 2.
            if (scrollY < ll_product_video_list.getTop()) {
                tabStyle(0);
            } else if (scrollY >= ll_product_video_list.getTop() && scrollY < rl_product_video_eval.getTop()) {
                tabStyle(1);
            } else if (scrollY >= rl_product_video_eval.getTop()) {
                tabStyle(2);
            }
            scrollFlag = false;
        });
        tv_product_intro.setOnClickListener(this);
        tv_product_list.setOnClickListener(this);
        tv_product_eval.setOnClickListener(this);
        rl_product_back.setOnClickListener(this);
        tv_product_detail_pay.setOnClickListener(this);
        tv_product_video_eval_more.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // 返回
            case R.id.rl_product_back:
                // Closes this screen through the app-level helper instead of calling finish()
                // directly.
                App.finishActivity(mContext);
                break;
            // 课程简介
            case R.id.tv_product_intro: //课程简介
                tab(0);
                break;
            //课程列表
            case R.id.tv_product_list:
                tab(1);
                break;
            // 互动评价
            case R.id.tv_product_eval:
                tab(2);
                break;
            // 立即购买
            case R.id.tv_product_detail_pay:
                // 课程信息
                createOrder(productId, lecturerId, userId);
                break;
            case R.id.tv_product_video_eval_more: // 全部评论
                 // Opens the full review list for the same course, passing both ids on.
                 intent = new Intent(mContext,ProductEvalActivity.class);
                intent.putExtra("lecturerId",lecturerId);
                intent.putExtra("productId",productId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 标题就显示效果
     *
     * @param position position
     */
    private void tabStyle(int position) {
        // Exactly one label gets the accent color and a visible underline. The other underlines
        // become INVISIBLE rather than GONE, so the tab row keeps its width. A position outside
        // 0–2 leaves every label grey.
        tv_product_intro.setTextColor(Color.parseColor(position == 0 ? "#ff5021" : "#808080"));
        view_product_intro.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        tv_product_list.setTextColor(Color.parseColor(position == 1 ? "#ff5021" : "#808080"));
        view_product_list.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        tv_product_eval.setTextColor(Color.parseColor(position == 2 ? "#ff5021" : "#808080"));
        view_product_eval.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Maps the index to a section top: 0 is the intro title, 1 is the chapter layout, and any
     * other value is the review header.
     */
    private void tab(int index) {
        // 记录当前position
        tabIndex = index;
        // 不是scroll滚动触发时,滚动到对应位置并更新标题
        if (!scrollFlag) {
            int scrollTop = index == 0 ? tv_product_video_intro.getTop() : index == 1 ? ll_product_video_list.getTop() : rl_product_video_eval.getTop();
            // scrollTo runs before tabStyle, so the tapped tab stays highlighted even if the
            // scroll listener, fired by this scroll, chose another tab because the view could not
            // reach that offset.
            scroll_product.scrollTo(0, scrollTop);
            tabStyle(index);
        }
        scrollFlag = false;
    }

    /**
     * [获取]课程详情
     */
    private void onGetData() {
        // Sends the product id, the user id as "id" and page 1. The body is read as a string on
        // the io scheduler and handed over on the main thread.
        OkGo.<String>post(ApiConfig.PRODUCT_DETAIL_URL)
                .params("productionInfoId", productId)
                .params("id", userId)
                .params("pagenum", 1)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The body is trimmed before parsing so that surrounding whitespace does
                        // not reach the JSON parser.
                        resultSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Any network or conversion error only logs and shows the generic toast;
                        // the screen keeps its empty state.
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A code of "1" means success; any other code shows the server's message as a toast.
     */
    private void resultSuccess(String result) {
        try {
            LogUtil.e("tag", result);
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("code").equals("1")) {
                JSONObject dataJson = jsonObject.getJSONObject("data");
                // 判断是否购买
                if (dataJson.getJSONObject("productionResponses").getDouble("price") == 0.0 || dataJson.getJSONObject("productionResponses").getInt("isBuy") != 0) {
                    isBuy = true;
                    // 底部按钮隐藏
                    ll_product_buy.setVisibility(View.GONE);
                }
                // The price string is shown as sent, after a yuan sign, with no number formatting.
                tv_order_pay_need_money.setText("￥" + dataJson.getJSONObject("productionResponses").getString("price"));
                tv_product_video_title.setText(dataJson.getJSONObject("productionResponses").getString("title"));
                tv_product_video_num.setText(dataJson.getJSONObject("productionResponses").getString("productionMonthSale") + "人购买");
                htmlContent = dataJson.getJSONObject("productionResponses").getString("introduction");
                // 课程介绍
                startWebView();
                // 课程列表
                data_video.addAll(Tools.getJsonList(dataJson.getJSONArray("directoryList").toString(), ProductVideo.class));
                adapter_video.notifyDataSetChanged();
                // 评价列表
                data_eval.addAll(Tools.getJsonList(dataJson.getJSONArray("productionEvaluates").toString(), ProductDetail.class));
                adapter_eval.notifyDataSetChanged();
                // 播放视频
                if (data_video.size() != 0 && isBuy) {
                    String proxyUrl = App.getProxy(mContext).getProxyUrl(data_video.get(0).getVideoUrl());
                    video_product.setUp(proxyUrl, "", Jzvd.SCREEN_NORMAL, JZMediaIjk.class);
                    // 设置背景图
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.mipmap.default_01)
                            .fallback(R.mipmap.default_01)
                            .error(R.mipmap.default_01);
                    Glide.with(mContext).load(R.mipmap.video_bg).apply(requestOptions).into(video_product.posterImageView);
                    iv_product.setVisibility(View.GONE);
                    video_product.setVisibility(View.VISIBLE);
                } else {
                    // 设置背景图
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.mipmap.default_01)
                            .fallback(R.mipmap.default_01)
                            .error(R.mipmap.default_01);
                    Glide.with(mContext).load(dataJson.getJSONObject("productionResponses").getString("productionImg")).apply(requestOptions).into(iv_product);
                    iv_product.setVisibility(View.VISIBLE);
                    video_product.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A missing or mistyped key stops parsing at that point. Views set before it keep
            // their values, later ones stay untouched, and only a stack trace is printed.
            e.printStackTrace();
        }
    }

    /**
     * [创建]订单
     */
    private void createOrder(String productionInfoId, String analystTeacherId, String accountInfoId) {
        // Posts the product, user and lecturer ids. The reply goes to orderSuccess, and errors
        // reuse the same failure toast as the detail request.
        OkGo.<String>post(ApiConfig.CREATE_ORDER_URL)
                .params("productionInfoId", productionInfoId)
                .params("accountInfoId", accountInfoId)
                .params("analystTeacherId", analystTeacherId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        orderSuccess(response.body().trim());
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
     * On code "1", six fields of createOrderResponse are copied as string extras for the payment
     * screen; orderNum is passed under the key "orderId".
     */
    private void orderSuccess(String result) {
        try {
            Log.e("tag", result);
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("code").equals("1")) {
                JSONObject dataJson = jsonObject.getJSONObject("data");
                Intent intent = new Intent(mContext, OrderPayActivity.class);
                intent.putExtra("orderId", dataJson.getJSONObject("createOrderResponse").getString("orderNum"));
                intent.putExtra("productImg", dataJson.getJSONObject("createOrderResponse").getString("productionImg"));
                intent.putExtra("productTitle", dataJson.getJSONObject("createOrderResponse").getString("title"));
                intent.putExtra("orderTime", dataJson.getJSONObject("createOrderResponse").getString("orderTime"));
                intent.putExtra("orderPrice", dataJson.getJSONObject("createOrderResponse").getString("price"));
                intent.putExtra("saleNum", dataJson.getJSONObject("createOrderResponse").getString("sale"));
                startActivity(intent);
            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the raw error text and shows the generic network hint.
     */
    private void resultFailure(String error) {
        Log.e("tag", error);
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called once per successful detail reply, after htmlContent is set. It configures the
     * WebView, clears its cache and loads the rich-text page, whose base host comes from a system
     * property with a built-in default.
     */
    public void startWebView() {
        String appCachePath = getFilesDir().getAbsolutePath() + "/czcf_web";
        WebSettings settings = wv_custom.getSettings();
        settings.setAllowFileAccess(false);
        settings.setAppCachePath(appCachePath);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setNeedInitialFocus(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setTextZoom(100);

        // The cache is cleared and LOAD_DEFAULT is applied only on KitKat and above; the cache is
        // cleared again before the load in every case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Tools.clearWebViewCache(mContext);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        // 注册供页面js调用的接口
        wv_custom.addJavascriptInterface(new MyWebViewJavascript(), "czcf");

        // Both callbacks leave the default behaviour in place.
        wv_custom.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // When the page finishes, JSONObject.quote escapes quotes, backslashes and line breaks, so
        // the HTML passes into setContent as one valid JavaScript string literal.
        wv_custom.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // 以转义后的js字符串传入课程介绍
                wv_custom.loadUrl("javascript:setContent(" + JSONObject.quote(htmlContent) + ")");
            }

            // Returning true stops every navigation inside the page; the URL is only logged.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("tagweburl", url);
                return true;
            }

            // Any load error hides the WebView entirely instead of showing the error page.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                wv_custom.setVisibility(View.GONE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        Tools.clearWebViewCache(mContext);
        wv_custom.loadUrl(System.getProperty("financeplatform.server", "http://h5host.example:8090") + "/czcfH5/richText.html");
    }

    /**
     * Releases every player when the screen leaves the foreground, so the audio does not keep
     * playing in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    /**
     * Lets the player take the back press first, for example to leave full screen; the screen
     * closes only if the player did not use it.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress())
            return;
        super.onBackPressed();
    }

    /**
     * Disposes the request subscriptions registered through addDisposable, so late replies do not
     * reach destroyed views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dispose();
    }
}
