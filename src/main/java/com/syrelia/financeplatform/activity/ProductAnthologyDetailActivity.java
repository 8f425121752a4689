/*
 * Shows one product's detail screen: a header, a web-rendered introduction, a directory of
 * articles and a list of evaluations, with a purchase bar at the bottom. A single POST in
 * onGetData fills every section through resultSuccess. A purchase tap goes through createOrder and
 * orderSuccess to the payment screen. Three tab titles and the NestedScrollView stay in step:
 * scrolling highlights a tab, and tapping a tab scrolls to its section, with scrollFlag shared
 * between the two paths. isBuy and htmlContent are written by resultSuccess and read later by the
 * directory click handler and the WebView client, and resultSuccess also needs the adapters built
 * in initListener.
 */
package com.syrelia.financeplatform.activity;

import android.annotation.SuppressLint;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hedgehog.ratingbar.RatingBar;
import com.jaeger.library.StatusBarUtil;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.AnthologyListAdapter;
import com.syrelia.financeplatform.adapter.ProductDetailAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.ArticleList;
import com.syrelia.financeplatform.bean.ProductDetail;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.utils.FullyLinearLayoutManager;
import com.syrelia.financeplatform.utils.GlideBlurformation;
import com.syrelia.financeplatform.utils.LogUtil;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen built on BaseActivity hooks: getLayout, init, initData, initListener and onClick are the
 * entry points used here.
 */
public class ProductAnthologyDetailActivity extends BaseActivity {


    /**
     * Header views, filled from the productionResponses object in resultSuccess.
     */
    @BindView(R.id.iv_product_detail_bg)
    ImageView iv_product_detail_bg;
    @BindView(R.id.iv_product_detail_img)
    RoundedImageView iv_product_detail_img;
    @BindView(R.id.ratingbar_product_detail_star)
    RatingBar ratingbar_product_detail_star;
    @BindView(R.id.tv_product_detail_name)
    TextView tv_product_detail_name;
    @BindView(R.id.tv_product_detail_star_num)
    TextView tv_product_detail_star_num;
    @BindView(R.id.tv_product_detail_title)
    TextView tv_product_detail_title;
    @BindView(R.id.tv_product_detail_info)
    TextView tv_product_detail_info;
    /**
     * Underline views under the three tab titles; tabStyle shows exactly one of them at a time.
     */
    @BindView(R.id.view_product_intro)
    View view_product_intro;
    @BindView(R.id.view_product_list)
    View view_product_list;
    @BindView(R.id.view_product_eval)
    View view_product_eval;
    @BindView(R.id.scroll_product)
    NestedScrollView scroll_product;
    @BindView(R.id.tv_product_intro)
    TextView tv_product_intro;
    @BindView(R.id.tv_product_list)
    TextView tv_product_list;
    @BindView(R.id.tv_product_eval)
    TextView tv_product_eval;
    /**
     * Purchase bar; resultSuccess hides it with GONE when the product is free or already bought.
     */
    @BindView(R.id.ll_product_buy)
    LinearLayout ll_product_buy;
    /**
     * The getTop() of this container and of rl_product_anthology_eval split the scroll range into
     * the three tab zones.
     */
    @BindView(R.id.ll_product_anthology_list)
    LinearLayout ll_product_anthology_list;
    @BindView(R.id.tv_product_anthology_intro)
    TextView tv_product_anthology_intro;
    @BindView(R.id.tv_product_anthology_list)
    TextView tv_product_anthology_list;
    @BindView(R.id.rv_product_anthology_list)
    RecyclerView rv_product_anthology_list;
    @BindView(R.id.rl_product_anthology_eval)
    RelativeLayout rl_product_anthology_eval;
    @BindView(R.id.rv_product_eval_list)
    RecyclerView rv_product_eval_list;
    @BindView(R.id.tv_product_anthology_eval_more)
    TextView tv_product_anthology_eval_more;
    @BindView(R.id.rl_product_back)
    RelativeLayout rl_product_back;
    @BindView(R.id.tv_product_detail_pay)
    TextView tv_product_detail_pay;
    @BindView(R.id.tv_order_pay_need_money)
    TextView tv_order_pay_need_money;
    /**
     * Renders the introduction HTML inside a fixed page loaded by startWebView.
     */
    @BindView(R.id.wv_custom)
    WebView wv_custom;

    private int tabIndex = 0;
    /**
     * True only while the scroll listener runs, and tab() skips its programmatic scroll while it
     * is set; every path resets it to false afterwards.
     */
    private boolean scrollFlag = false;
    /**
     * Stays empty when the launching intent lacks the key, and is then sent as an empty request
     * parameter.
     */
    private String lecturerId = "";
    private String productId = "";
    private String userId = "";

    private AnthologyListAdapter adapter_anthology;
    private ProductDetailAdapter adapter_eval;
    /**
     * Introduction HTML from the detail response, injected into the page on each onPageFinished.
     */
    private String htmlContent = "";

    /**
     * Starts false and resultSuccess only ever sets it to true; until then, taps on directory
     * items only show a toast.
     */
    private boolean isBuy = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_product_anthology_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarUtil.setColor(mContext, Color.WHITE);
        // Falls back to an empty string if no userId was ever stored in preferences.
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
        // Needs the launching intent to carry an extras bundle; getExtras() returns null without
        // one and this line throws.
        lecturerId = getIntent().getExtras().getString("lecturerId", "");
        productId = getIntent().getExtras().getString("productId", "");
    }

    @Override
    protected void initData() {
        // The only request made on entry; everything else on screen waits for its response.
        onGetData();
    }

    @Override
    protected void initListener() {
        FullyLinearLayoutManager linearlayoutmanager = new FullyLinearLayoutManager(mContext);
        // The outer NestedScrollView does the scrolling, so this list's own scrolling is switched
        // off.
        linearlayoutmanager.setScrollEnabled(false);
        linearlayoutmanager.setOrientation(RecyclerView.VERTICAL);
        rv_product_anthology_list.setLayoutManager(linearlayoutmanager);
        rv_product_anthology_list.setItemAnimator(new DefaultItemAnimator());
        // The adapter and resultSuccess share the data_anthology list, so appending to it and then
        // calling notifyDataSetChanged is enough to refresh.
        adapter_anthology = new AnthologyListAdapter(R.layout.rv_product_anthology_list_item, data_anthology);
        rv_product_anthology_list.setAdapter(adapter_anthology);
        adapter_anthology.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Buying is checked at tap time, so a tap made before the detail response arrives
                // is refused even if the product is free.
                if (isBuy) {
                    Intent intent = new Intent(mContext, ArticleAnthDetailActivity.class);
                    // position indexes data_anthology directly because the adapter holds that same
                    // list.
                    intent.putExtra("title", data_anthology.get(position).getTitle());
                    intent.putExtra("content", data_anthology.get(position).getIntroduction());
                    intent.putExtra("time", data_anthology.get(position).getCreateTime());
                    intent.putExtra("articleId", data_anthology.get(position).productionInfoId);
                    intent.putExtra("id", data_anthology.get(position).getId());
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToast(mContext, "课程尚未购买");
                }

            }
        });
        // Same setup for the evaluation list, which displays data_eval.
        FullyLinearLayoutManager linearlayoutmanager1 = new FullyLinearLayoutManager(mContext);
        linearlayoutmanager1.setScrollEnabled(false);
        linearlayoutmanager1.setOrientation(RecyclerView.VERTICAL);
        rv_product_eval_list.setLayoutManager(linearlayoutmanager1);
        rv_product_eval_list.setItemAnimator(new DefaultItemAnimator());
        adapter_eval = new ProductDetailAdapter(R.layout.rv_product_detail_item, data_eval);
        rv_product_eval_list.setAdapter(adapter_eval);

        // Maps scrollY onto a tab: with the list at top 800 and evaluations at top 1600, scrollY
        // 500 gives tab 0, 1200 gives tab 1 and 2000 gives tab 2.
        scroll_product.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                scrollFlag = true;
                if (scrollY < ll_product_anthology_list.getTop()) {
                    tabStyle(0);
                } else if (scrollY >= ll_product_anthology_list.getTop() && scrollY < rl_product_anthology_eval.getTop()) {
                    tabStyle(1);
                } else if (scrollY >= rl_product_anthology_eval.getTop()) {
                    tabStyle(2);
                }
                scrollFlag = false;
            }
        });
        // All six clicks go to onClick below, which dispatches on the view id.
        tv_product_intro.setOnClickListener(this);
        tv_product_list.setOnClickListener(this);
        tv_product_eval.setOnClickListener(this);
        rl_product_back.setOnClickListener(this);
        tv_product_detail_pay.setOnClickListener(this);
        tv_product_anthology_eval_more.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_product_intro:
                tab(0);
                break;
            case R.id.tv_product_list:
                tab(1);
                break;
            case R.id.tv_product_eval:
                tab(2);
                break;
            case R.id.rl_product_back:
                App.finishActivity(mContext);
                break;
            case R.id.tv_product_detail_pay:
                // Uses the ids read in init; it does not wait for the detail response.
                createOrder(productId, lecturerId, userId);
                break;
            case R.id.tv_product_anthology_eval_more:
                // Opens the full evaluation screen for the same product and lecturer.
                Intent intent = new Intent(mContext, ProductEvalActivity.class);
                intent.putExtra("lecturerId", lecturerId);
                intent.putExtra("productId", productId);
                startActivity(intent);
                break;

        }
    }

    /**
     * Gives the selected title the highlight color and shows its underline; the other two get the
     * grey color and INVISIBLE underlines, so the layout does not shift. For index 1, only
     * tv_product_list and view_product_list are highlighted. Any index other than 0 or 1 acts as
     * 2.
     */
    private void tabStyle(int index) {

        tv_product_intro.setTextColor(Color.parseColor((index == 0) ? "#ff5021" : "#808080"));
        view_product_intro.setVisibility((index == 0) ? View.VISIBLE : View.INVISIBLE);
        tv_product_list.setTextColor(Color.parseColor((index == 0) ? "#808080" : (index == 1) ? "#ff5021" : "#808080"));
        view_product_list.setVisibility((index == 0) ? View.INVISIBLE : (index == 1) ? View.VISIBLE : View.INVISIBLE);
        tv_product_eval.setTextColor(Color.parseColor((index == 0) ? "#808080" : (index == 1) ? "#808080" : "#ff5021"));
        view_product_eval.setVisibility((index == 0) ? View.INVISIBLE : (index == 1) ? View.INVISIBLE : View.VISIBLE);

    }

    /**
     * Scrolls to a section and restyles the tabs: index 0 scrolls to the top of the intro title,
     * index 1 to the directory container and index 2 to the evaluation container.
     */
    private void tab(int index) {
        tabIndex = index;
        // The scroll is skipped while the scroll listener is running, so the two paths do not
        // drive each other.
        if (!scrollFlag) {
            scroll_product.scrollTo(0, (index == 0) ? tv_product_anthology_intro.getTop() : (index == 1) ? ll_product_anthology_list.getTop() : rl_product_anthology_eval.getTop());
            tabStyle(index);
        }
        scrollFlag = false;
    }

    /**
     * Both lists are shared with their adapters; each successful detail response appends to them
     * and never clears them.
     */
    private ArrayList<ArticleList> data_anthology = new ArrayList<>();
    private ArrayList<ProductDetail> data_eval = new ArrayList<>();

    /**
     * 获取数据
     */
    private void onGetData() {
        // Sends the product id and the user id, with page number 1, as form params; the network
        // runs on the io thread and the results come back on the main thread.
        OkGo.<String>post(ApiConfig.PRODUCT_DETAIL_URL)
                .params("productionInfoId", productId)
                .params("id", userId)
                .params("pagenum", 1)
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
                        // Registers the subscription with BaseActivity so that dispose() in
                        // onDestroy can end it.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The body is trimmed before it is parsed as JSON in resultSuccess.
                        resultSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Every network failure ends in the same generic toast.
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * @param result 返回值
     */
    private void resultSuccess(String result) {
        // Any missing key throws a JSONException that is only printed, so views filled before the
        // failing key keep their values and later sections stay empty.
        try {
            LogUtil.e("tag", result);
            JSONObject jsonObject = new JSONObject(result);
            // getString turns a numeric code 1 into "1" as well, so either form counts as success.
            if (jsonObject.getString("code").equals("1")) {
                JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                //如果金额为0，或者isBuy不为0，则隐藏下方布局
                if (jsonObject_data.getJSONObject("productionResponses").getDouble("price") == 0 ||
                        jsonObject_data.getJSONObject("productionResponses").getInt("isBuy") != 0) {
                    // Example: a price of 0 unlocks the directory even when isBuy is 0, and a
                    // price of 9.9 with isBuy 0 leaves both the bar and the lock in place.
                    isBuy = true;
                    ll_product_buy.setVisibility(View.GONE);
                }
                // The same image URL is loaded twice: blurred as the background and rounded, with
                // a placeholder, as the foreground.
                Glide.with(mContext)
                        .load(jsonObject_data.getJSONObject("productionResponses").getString("productionImg"))
                        .apply(RequestOptions.bitmapTransform(new GlideBlurformation(mContext)))
                        .into(iv_product_detail_bg);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.default_01)//加载占位图
                        .fallback(R.mipmap.default_01)//url为空的时候显示
                        .error(R.mipmap.default_01);//加载失败显示
                Glide.with(mContext)
                        .load(jsonObject_data.getJSONObject("productionResponses").getString("productionImg"))
                        .apply(options)
                        .into(iv_product_detail_img);
                ratingbar_product_detail_star.setStarCount(5);//设置5颗星
                // The score is halved to fit five stars; for example 8.6 gives 4.3 stars, and a
                // missing score gives 0.
                ratingbar_product_detail_star.setStar((float) jsonObject_data.getJSONObject("productionResponses").optDouble("productionAve", 0) / 2);//设置当前的星星数
                tv_product_detail_name.setText(jsonObject_data.getJSONObject("productionResponses").getString("title"));
                // optInt truncates the score, so 8.6 is shown as "8分", and a missing score shows
                // 0.
                tv_product_detail_star_num.setText(jsonObject_data.getJSONObject("productionResponses").optInt("productionAve") + "分");
                tv_product_detail_title.setText(jsonObject_data.getJSONObject("productionResponses").getString("generalize"));
                tv_product_detail_info.setText("月销量：" + jsonObject_data.getJSONObject("productionResponses").getString("productionMonthSale")
                        + "     评论：" + jsonObject_data.getJSONObject("productionResponses").getString("productionEvaluate"));
                // htmlContent must be set before startWebView, because onPageFinished reads it.
                htmlContent = jsonObject_data.getJSONObject("productionResponses").getString("introduction");
                startWebView();
                // Directory items are parsed with Tools.getJsonList and appended before the
                // adapter is told to refresh.
                data_anthology.addAll(Tools.getJsonList(jsonObject_data.getJSONArray("directoryList").toString(), ArticleList.class));
                adapter_anthology.notifyDataSetChanged();
                data_eval.addAll(Tools.getJsonList(jsonObject_data.getJSONArray("productionEvaluates").toString(), ProductDetail.class));
                adapter_eval.notifyDataSetChanged();

                // The price string is shown as the server sent it, prefixed with the currency
                // sign.
                tv_order_pay_need_money.setText(
                        "￥" + jsonObject_data.getJSONObject("productionResponses").getString("price"));
            } else {
                // A non-success code shows the server's own message.
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends userId as accountInfoId and lecturerId as analystTeacherId; each tap sends a new
     * request.
     */
    private void createOrder(String productId, String lecturerId, String userId) {
        OkGo.<String>post(ApiConfig.CREATE_ORDER_URL)
                .params("productionInfoId", productId)
                .params("accountInfoId", userId)
                .params("analystTeacherId", lecturerId)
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
                    public void onNext(Response<String> response) {
                        // The trimmed body is handled in orderSuccess on the main thread.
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
     * @param result 返回值
     */
    private void orderSuccess(String result) {
        try {
            Log.e("tag", result);
            JSONObject jsonObject = new JSONObject(result);
            // On success, six fields of createOrderResponse go to the payment screen as string
            // extras; if any field is missing, the exception is thrown before startActivity and no
            // navigation happens.
            if (jsonObject.getString("code").equals("1")) {
                JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                Intent intent = new Intent(mContext, OrderPayActivity.class);
                intent.putExtra("orderId", jsonObject_data.getJSONObject("createOrderResponse").getString("orderNum"));
                intent.putExtra("productImg", jsonObject_data.getJSONObject("createOrderResponse").getString("productionImg"));
                intent.putExtra("productTitle", jsonObject_data.getJSONObject("createOrderResponse").getString("title"));
                intent.putExtra("orderTime", jsonObject_data.getJSONObject("createOrderResponse").getString("orderTime"));
                intent.putExtra("orderPrice", jsonObject_data.getJSONObject("createOrderResponse").getString("price"));
                intent.putExtra("saleNum", jsonObject_data.getJSONObject("createOrderResponse").getString("sale"));
                startActivity(intent);

            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param msg 返回值
     */
    private void resultFailure(String msg) {
        // msg is only logged; the user always sees the fixed net_hint text.
        Log.e("tag", msg);
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    /**
     * 开启RichText
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void startWebView() {
        //设置缓存
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/czcf_web";
        // Settings for rendering the introduction: file access off, an app cache under the files
        // directory, DOM and database storage, JavaScript, wide viewport and text zoom held at
        // 100.
        WebSettings webSettings = wv_custom.getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCachePath(cacheDirPath);
        //开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setNeedInitialFocus(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setTextZoom(100);
        // On API 19 and above the cache is cleared and LOAD_DEFAULT is set; the cache is cleared
        // again just before loading, on every version.
        if (Build.VERSION.SDK_INT >= 19) {
            Tools.clearWebViewCache(mContext);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // Exposes MyWebViewJavascript to the page's scripts under the name czcf.
        wv_custom.addJavascriptInterface(new MyWebViewJavascript(), "czcf");
        wv_custom.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });
        // Returning true from shouldOverrideUrlLoading blocks every navigation the page starts,
        // after logging the URL, so the WebView stays on the rich-text page.
        wv_custom.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("tagweburl", url);
                return true;
            }

            // Calls the page's setContent function; JSONObject.quote wraps the HTML in double
            // quotes and escapes quotes, backslashes and control characters, so a"b becomes
            // "a\"b".
            @Override
            public void onPageFinished(WebView view, String url) {

                // 内容以转义后的JS字符串传入
                wv_custom.loadUrl("javascript:setContent(" + JSONObject.quote(htmlContent) + ")");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the WebView is hidden, so no introduction is shown.
                wv_custom.setVisibility(View.GONE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        Tools.clearWebViewCache(mContext);
        // Only the fixed page is loaded here; the product HTML arrives later through
        // onPageFinished.
        wv_custom.loadUrl("http://richtext.example:8090/czcfH5/richText.html");
    }

    /**
     * Its only method, msgInput, is callable from page script as czcf.msgInput() and does nothing.
     */
    private class MyWebViewJavascript {
        @JavascriptInterface
        public void msgInput() {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dispose() is the BaseActivity counterpart of the addDisposable calls made by both
        // requests.
        dispose();
    }

}
