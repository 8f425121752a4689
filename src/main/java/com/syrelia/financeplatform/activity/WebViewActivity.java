/*
 * Shows an H5 article page in a WebView, with the page title in the toolbar and a bar tracking
 * load progress. init reads articleId from the intent extras and the token from shared
 * preferences, and then startWebView configures the settings, clears the WebView cache, registers
 * a JavaScript bridge named "wyxm", attaches the chrome and page clients, and loads the page with
 * both values in its query. The page can call back through the bridge to show a toast or have the
 * app run its insertImg script.
 */
package com.syrelia.financeplatform.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.Tools;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.wv_custom)
    WebView wv_custom;
    @BindView(R.id.pb_web_view_progress)
    ProgressBar pb_web_view_progress;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;

    private String web_url = "";
    private String articleId = "";
    private String token = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        getWebIntent();
    }

    @Override
    protected void initListener() {
        tb_left_rl_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 接受Intent
     */
    public void getWebIntent() {
        // getExtras() is read directly, so the activity expects to be started with extras; the
        // default only covers a missing "articleId" key.
        articleId = getIntent().getExtras().getString("articleId", "");
        token = SharedPreferencesUtil.getInstance(mContext).getStringValue("token", "");
        Log.e("tag", articleId);
        startWebView(web_url, 0, "");
    }

    /**
     * 配置并加载网页
     */
    public void startWebView(String mUrl, int disLayout, String title) {
        String appCachePath = getFilesDir().getAbsolutePath() + "/fiance_platform_web";
        WebSettings settings = wv_custom.getSettings();
        //允许WebView使用File协议
        settings.setAllowFileAccess(false);
        //设置缓存文件路径
        settings.setAppCachePath(appCachePath);
        //开启缓存
        settings.setAppCacheEnabled(true);
        //开启数据库
        settings.setDatabaseEnabled(true);
        //开启DOM
        settings.setDomStorageEnabled(true);
        //启用JS脚本，这样才能加载webView的网页
        settings.setJavaScriptEnabled(true);
        //缩小内容以适应屏幕宽度
        settings.setLoadWithOverviewMode(true);
        //不需要初始焦点
        settings.setNeedInitialFocus(false);
        //设置webView推荐使用的窗口,设置为true,才能让WebView支持<meta>标签的viewport属性
        settings.setUseWideViewPort(true);
        //支持多窗口。（如果设置该选项，需要重载WebChromeClient 的onCreateWindow()）
        settings.setSupportMultipleWindows(true);
        //默认编码格式
        settings.setDefaultTextEncodingName("UTF-8");
        //加载文字缩放比例
        settings.setTextZoom(100);
        // The cache is cleared and the cache mode set only on KITKAT and later; the clear at the
        // end of this method runs on every level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //清除缓存
            Tools.clearWebViewCache(this);
            //缓存模式：默认
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        //增加的js方法
        //参数1：定义一个类。用来实现方法
        //参数2：js脚本中调用的方法名称 类：js名称、就是用js方法中调用此字符串
        wv_custom.addJavascriptInterface(new MyWebViewJavascript(), "wyxm");
        wv_custom.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 hides the bar; any other value shows it at that value, so 40 shows a bar at
                // 40.
                if (newProgress == 100) {
                    pb_web_view_progress.setVisibility(View.GONE);
                } else {
                    pb_web_view_progress.setVisibility(View.VISIBLE);
                    pb_web_view_progress.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The toolbar title follows the page's title element.
                tb_center_tv.setText(title);
            }
        });
        wv_custom.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("tagweburl", url);
                // Returning true keeps the WebView on the current page; a tapped link is only
                // logged and never loaded.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The WebView is hidden on a load error, leaving the toolbar and progress bar.
                wv_custom.setVisibility(View.GONE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        Tools.clearWebViewCache(this);
        // The query carries the stored token and the intent's article id; an empty value still
        // gives its key with nothing after the equals sign.
        wv_custom.loadUrl("https://web.example/czcfH5/index.html" + "?token=" + token + "&articleId=" + articleId);
    }

    /**
     * 拥有一个需要js调用的方法
     */
    private class MyWebViewJavascript {
        /**
         * WebView calls bridge methods off the UI thread, so the script call back into the page is
         * posted to it with runOnUiThread.
         */
        @JavascriptInterface
        public void uploadImg() {
            Toast.makeText(mContext, "ceshi", Toast.LENGTH_SHORT).show();
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs the page's own insertImg function.
                    wv_custom.loadUrl("javascript:insertImg()");
                }
            });

        }

        /**
         * Shows whatever string the page passes in a short toast.
         */
        @JavascriptInterface
        public void getHtml(String html)//该方法加上@JavascriptInterface注解才可以调用
        {
            Toast.makeText(mContext, html, Toast.LENGTH_SHORT).show();
        }
    }
}
