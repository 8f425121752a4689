/*
 * Shows one web page, whose address arrives in the intent's "web_url" extra, inside the activity's
 * WebView. startWebView enables JavaScript plus DOM and database storage, clears the web cache and
 * registers a script bridge named czcf. It also keeps the title bar in step with the page title,
 * opens every followed link in the same view and hides the view when a load fails. Back
 * navigation, from the title bar or the system button, walks the WebView history and closes the
 * screen once the start URL is reached again.
 */
package com.syrelia.financeplatform.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.utils.Tools;

/**
 * webView
 */
public class H5Activity extends BaseActivity {
    @BindView(R.id.wv_custom)
    WebView wv_custom;//网页
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;//返回按钮
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;//标题
    /**
     * The starting address; back handling compares the current URL against it to decide when to
     * close.
     */
    private String web_url = "";//路径

    @Override
    protected void init(Bundle savedInstanceState) {
        // getExtras() returns null when the intent carries no extras, so starting this screen
        // without one fails here.
        web_url = getIntent().getExtras().getString("web_url");
        startWebView(web_url);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initListener() {
        tb_left_rl_back.setOnClickListener(this);

    }

    /**
     * 配置webview属性
     */
    public void startWebView(String url) {


        // Cache path under the app's private files directory.
        String cacheDir = this.getFilesDir().getAbsolutePath() + "/czcf_web";

        //设置webview缓存
        WebSettings localWebSettings = wv_custom.getSettings();
        localWebSettings.setAllowFileAccess(false);// 不允许访问文件数据
        localWebSettings.setAppCachePath(cacheDir);// 设置缓存的路径
        localWebSettings.setAppCacheEnabled(true);// 设置开启应用缓存
        localWebSettings.setDatabaseEnabled(true);// 设置应用可以使用Web SQL Database这种本地存储形式
        localWebSettings.setDomStorageEnabled(true);//设置应用可以使用Web Storage这种本地存储形式
        // 设置可以使用javascript
        localWebSettings.setJavaScriptEnabled(true);
        // 支持内容重新布局
        localWebSettings.setLoadWithOverviewMode(true);
        localWebSettings.setNeedInitialFocus(false);
        localWebSettings.setUseWideViewPort(true);
        // 支持多窗口
        localWebSettings.setSupportMultipleWindows(true);
        //设置编码格式是UTF-8
        localWebSettings.setDefaultTextEncodingName("UTF-8");
        //文字大小
        localWebSettings.setTextZoom(100);


        // On KitKat and above the cache is cleared here and again just before loading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            //先清除
            Tools.clearWebViewCache(mContext);

            // 设置LOAD的模式，根据cache-control决定是否从网络上取数据。
            localWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        // Page scripts reach MyWebViewJavascript as the global czcf; only its @JavascriptInterface
        // methods are callable.
        wv_custom.addJavascriptInterface(new MyWebViewJavascript(), "czcf");


        //改变标题
        wv_custom.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tb_center_tv.setText(title);//网页标题
            }
        });

        wv_custom.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading in this same view and returning true keeps navigation inside the app,
                // and each followed link becomes a history entry that the back handling walks.
                view.loadUrl(url);
                return true;//在当前webview中打开
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                //显示错误，则隐藏整个区域
                wv_custom.setVisibility(View.GONE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        //加载前清除缓存
        Tools.clearWebViewCache(mContext);

        wv_custom.loadUrl(url);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tb_left_rl_back:
                // URLs are compared as exact strings. With history A, B, A (a link back to the
                // start page), back closes at once rather than returning to B. If the start page
                // redirected, the URL never equals web_url, so the screen closes only when the
                // history runs out.
                if (wv_custom.canGoBack()) { //表示按返回键 时的操作
                    if (wv_custom.getUrl().equals(web_url)) {
                        finish();
                    } else {
                        //后退
                        wv_custom.goBack();
                    }
                } else {
                    finish();
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the title-bar back button, with super.onBackPressed() taking the place of
        // finish().
        if (wv_custom.canGoBack()) { //表示按返回键 时的操作
            if (wv_custom.getUrl().equals(web_url)) {
                super.onBackPressed();
            } else {
                //后退
                wv_custom.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Object exposed to page scripts under the name czcf; msgInput is the one method they can
     * call.
     */
    private class MyWebViewJavascript {

        /*供网页调用*/
        @JavascriptInterface
        public void msgInput() {


        }
    }

}
