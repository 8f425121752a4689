/*
 * Shows a featured news item from the launching intent's extras: its title, intro, lecturer name
 * and avatar, follow state and a banner image, and renders the article body in a WebView.
 * startWebView loads a fixed rich-text page, and when that page finishes loading the body HTML is
 * passed to the page's setContent function. The string fields are filled in init and then read by
 * the click handler, the scroll listener, the WebView client and the follow request, so init must
 * run first. Tapping follow posts the current state to the server and redraws the button from the
 * reply.
 */
package com.syrelia.financeplatform.activity;

import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the scroll listener itself so that initListener can register this activity on
 * scroll_view.
 */
public class TopNewsDetailActivity extends BaseActivity implements NestedScrollView.OnScrollChangeListener {

    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tv_top_news_detail_title)
    TextView tv_top_news_detail_title;
    // 内容简介
    @BindView(R.id.tv_top_news_detail_intro)
    TextView tv_top_news_detail_intro;
    @BindView(R.id.iv_top_new_detail_img)
    CircleImageView iv_top_new_detail_img;
    // 讲师名称
    @BindView(R.id.tv_top_new_detail_name)
    TextView tv_top_new_detail_name;
    // 讲师关注
    @BindView(R.id.tv_top_new_detail_follow)
    TextView tv_top_new_detail_follow;
    @BindView(R.id.wv_custom)
    WebView wv_custom;
    // 特推标题
    private String title = "";
    // 特推简介
    private String intro = "";
    /**
     * Article body as HTML; it is not loaded directly but injected into the web page once that
     * page finishes loading.
     */
    private String htmlContent = "";
    // 讲师id
    private String lecturerId = "";
    // 是否关注 0未关注 1已关注
    private String isFollow = "";
    private String headImg = "";
    // 商品状态
    private String status = "";
    private String nickName = "";
    private String productId = "";
    // 用户Id
    private String userId = "";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_top_news_img)
    ImageView iv_top_news_img;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;

    @Override
    protected int getLayout() {
        return R.layout.activity_top_news_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Tools.setComTitleBar(mContext, tb_left_rl_back, tb_center_tv, "资讯详情", null, "");
        // 获取用户Id
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
        // 状态栏透明
        StatusBarTools.immersive(mContext);
        // toolbar增加距离
        StatusBarTools.setPaddingSmart(mContext, toolbar);
        // 状态栏暗色字体
        StatusBarTools.darkMode(mContext);
        // The intent must carry extras, and Bundle.getString returns null for a missing key,
        // replacing the "" default; isFollow and status then have equals called on them, so they
        // need to be present.
        title = getIntent().getExtras().getString("title");
        intro = getIntent().getExtras().getString("intro");
        htmlContent = getIntent().getExtras().getString("htmlContent");
        lecturerId = getIntent().getExtras().getString("lecturerId");
        headImg = getIntent().getExtras().getString("headImg");
        status = getIntent().getExtras().getString("status");
        nickName = getIntent().getExtras().getString("nickName");
        isFollow = getIntent().getExtras().getString("isFollow");
        productId = getIntent().getExtras().getString("productId");

        tv_top_news_detail_title.setText(title);
        tv_top_news_detail_intro.setText(intro);
        tv_top_new_detail_name.setText(nickName);

        // 图片加载占位图
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.default_01)
                .fallback(R.mipmap.default_01)
                .error(R.mipmap.default_01);

        // With the fallback and error options, a null or unloadable avatar URL shows default_01
        // instead of leaving the view empty.
        Glide.with(mContext)
                .load(headImg)
                .apply(requestOptions)
                .into(iv_top_new_detail_img);
        // The banner URL is read straight from the extras and not kept in a field.
        Glide.with(mContext)
                .load(getIntent().getExtras().getString("activateImg"))
                .apply(requestOptions)
                .into(iv_top_news_img);

        // Only "0" shows the unfollowed style; any other value, not just "1", shows the followed
        // style.
        if (isFollow.equals("0")) {
            tv_top_new_detail_follow.setText("关注");
            tv_top_new_detail_follow.setBackgroundResource(R.drawable.com_corner_bg);
        } else {
            tv_top_new_detail_follow.setText("已关注");
            tv_top_new_detail_follow.setBackgroundResource(R.drawable.com_corner_follow_bg);
        }

        // Called last so that htmlContent is already set when onPageFinished reads it.
        startWebView();
    }

    @Override
    protected void initListener() {
        // The activity is the click listener for all three views, and onClick tells them apart by
        // view id.
        iv_top_new_detail_img.setOnClickListener(this);
        tv_top_new_detail_follow.setOnClickListener(this);
        iv_top_news_img.setOnClickListener(this);

        scroll_view.setOnScrollChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_news_img :
                // Status "1" opens the lecturer page; any other status opens the product page with
                // both ids.
                if (status.equals("1")) {
                    // 进入讲师详情
                    Intent intent = new Intent(mContext, LecturerDetailActivity.class);
                    intent.putExtra("lecturerId", lecturerId);
                    startActivity(intent);
                } else {
                    // 进入商品详情
                    Intent intent1 = new Intent(mContext, ProductDetailActivity.class);
                    intent1.putExtra("lecturerId", lecturerId);
                    intent1.putExtra("productId", productId);
                    startActivity(intent1);
                }
                break;
            // 讲师头像
            case R.id.iv_top_new_detail_img:
                // 进入讲师详情
                Intent intent = new Intent(mContext, LecturerDetailActivity.class);
                intent.putExtra("lecturerId", lecturerId);
                startActivity(intent);
                break;
            // 点击关注
            case R.id.tv_top_new_detail_follow:
                follow();
                break;

            default:break;
        }
    }

    /**
     * Exposed to page scripts under the name czcf; msgInput has an empty body, so a page call to
     * it does nothing on the Java side.
     */
    private class MyWebViewJavascript {

        @JavascriptInterface
        public void msgInput() {
        }

    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The sign of the difference gives the direction: from 100 to 140 gives 40, so the banner
        // is shown; back to 120 gives -20, so it is hidden. No change (0) also hides it. With
        // status "0" the banner visibility is never changed here.
        if (scrollY - oldScrollY > 0) {
            //向上滑动
            if (!status.equals("0")) {
                iv_top_news_img.setVisibility(View.VISIBLE);
            }
        } else {
            if (!status.equals("0")) {
                iv_top_news_img.setVisibility(View.GONE);
            }
        }
    }

    public TopNewsDetailActivity() {
    }

    public void startWebView() {
        //网页缓存目录
        String path = getFilesDir().getAbsolutePath() + "/czcf_web";
        WebSettings webSettings = wv_custom.getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCachePath(path);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true); // 设置是否开启数据库 API 访问
        webSettings.setDomStorageEnabled(true); // 设置是否开启 DOM 存储 API。
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true); // 加载时是否缩放至屏幕大小
        webSettings.setNeedInitialFocus(false); // 不需要初始焦点
        webSettings.setUseWideViewPort(true);//支持viewport
        webSettings.setSupportMultipleWindows(true);//多窗口
        webSettings.setDefaultTextEncodingName("UTF-8");// 默认编码方式
        webSettings.setTextZoom(100);// 字体大小缩放百分比

        // On KitKat and later the cache is cleared here as well as just before loadUrl, so it is
        // cleared twice there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 清除缓存
            Tools.clearWebViewCache(mContext);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        // Page scripts reach MyWebViewJavascript through the global name czcf.
        wv_custom.addJavascriptInterface(new MyWebViewJavascript(), "czcf");

        wv_custom.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {  //监听进度变化
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {  // 加载网页的标题
                super.onReceivedTitle(view, title);
            }

        });

        wv_custom.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("tagweburl",url);
                return true;
            }

            // JSONObject.quote turns the body into a JavaScript string literal, so quotes and line
            // breaks do not end the call early: Say "hi" becomes "Say \"hi\"" inside
            // setContent(...).
            @Override
            public void onPageFinished(WebView view, String url) {
                //网页加载完成时，内容作为转义后的JS字符串传入
                wv_custom.loadUrl("javascript:setContent(" + JSONObject.quote(htmlContent) + ")");
            }

            // On a load error the WebView is hidden, but the title, intro and lecturer views above
            // it stay visible.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                //网页加载失败
                wv_custom.setVisibility(View.GONE);
                super.onReceivedError(view, errorCode, description, failingUrl);

            }
        });

        // 清除缓存
        Tools.clearWebViewCache(mContext);
        // 加载展示效果
        wv_custom.loadUrl("http://h5.example:8090/czcfH5/richText.html");
    }

    /**
     * 点击关注
     */
    private void follow() {
        // Sends the current isFollow as isAttention; the button is then redrawn from the server's
        // reply rather than flipped locally. The request runs on an io thread, the result is
        // delivered on the main thread, and addDisposable hands the subscription to the base
        // class.
        OkGo.<String>post(ApiConfig.FOLLOW_URL)
                .params("accountInfoId", userId)
                .params("analystTeacherId", lecturerId)
                .params("isAttention", isFollow) // 0未关注 1已关注
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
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
                        // The body is trimmed so that leading or trailing whitespace does not get
                        // in the way of JSON parsing.
                        String result = response.body().trim();
                        followSuccess(result);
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
     * Any missing key or malformed JSON throws JSONException, which ends up in resultFailure and
     * its generic network toast.
     */
    private void followSuccess(String result) {
        Log.e("tag", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("code").equals("1")) {
                // Stores the returned state so the next tap sends the updated value.
                isFollow = jsonObject.getJSONObject("data").getJSONObject("accountTeacherRelation").getString("isAttention");

                if (jsonObject.getJSONObject("data").getJSONObject("accountTeacherRelation").getString("isAttention").equals("0")) {
                    tv_top_new_detail_follow.setText("关注");
                    tv_top_new_detail_follow.setBackgroundResource(R.drawable.com_corner_bg);
                } else {
                    tv_top_new_detail_follow.setText("已关注");
                    tv_top_new_detail_follow.setBackgroundResource(R.drawable.com_corner_follow_bg);
                }
            } else {
                // Any code other than "1" shows the server's message and leaves the button
                // unchanged.
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            resultFailure(e.toString());
        }
    }

    /**
     * Logs the error text and shows the fixed net_hint message, whatever the cause.
     */
    private void resultFailure(String result) {
        Log.e("tag", result);
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

}
