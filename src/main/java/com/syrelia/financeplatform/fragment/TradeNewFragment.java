/*
 * Shows the market page as a web page inside a WebView under a titled toolbar. init sets up the
 * status bar and title, then startWebView configures storage, caching and JavaScript, clears the
 * web cache and loads a fixed URL. Any link followed from that page is not opened here but handed
 * to H5Activity, so this WebView stays on its first page.
 */
package com.syrelia.financeplatform.fragment;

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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.tencent.qcloud.tim.tuikit.live.R;
import com.syrelia.financeplatform.activity.H5Activity;
import com.syrelia.financeplatform.base.BaseFragment;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.utils.Tools;

/**
 * 行情
 */
public class TradeNewFragment extends BaseFragment {


    /**
     * The imported R is another package's class, so the toolbar and title ids resolve through it,
     * while the web view id and the layout id are written with the app's full R path.
     */
    @BindView(com.syrelia.financeplatform.R.id.wv_custom)
    WebView wv_custom;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;

    public static TradeNewFragment newInstance() {
        TradeNewFragment mf = new TradeNewFragment();
        return mf;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarTools.immersive(mActivity);
        StatusBarTools.setPaddingSmart(getActivity(), toolbar);
        StatusBarTools.darkMode(mActivity);
        Tools.setComTitleBar(mActivity, null, tb_center_tv, "行情", null, "");
        startWebView();
    }

    /**
     * 网页
     */
    public void startWebView() {
        // Directory under the app's private files dir, used as the WebView application cache path.
        String appCacheDir = mContext.getFilesDir().getAbsolutePath() + "/czcf_web";
        WebSettings webSettings = wv_custom.getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCachePath(appCacheDir);
        // 设置是否启用应用程序缓存api，默认为false。
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);// 设置是否启用了Web存储API的数据库存储API。默认为 false。
        webSettings.setDomStorageEnabled(true);//设置是否启用DOM存储API。默认为false。
        webSettings.setJavaScriptEnabled(true);  //启用JavaScript
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setNeedInitialFocus(false);

        webSettings.setUseWideViewPort(true);// 支持html页面的viewport设置
        webSettings.setSupportMultipleWindows(true);// 设置当window.open()被调用时打开多个窗口
        webSettings.setDefaultTextEncodingName("UTF-8"); // 设置文本编码
        webSettings.setTextZoom(100);// 设置 WebView 的字体大小，默认为100

        // On KitKat and later, the stored web cache is cleared before switching to the default
        // cache mode; it is cleared once more just before the page is loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Tools.clearWebViewCache(mContext);//清除缓存
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//   改成默认缓存策略
        }
        // Exposes MyWebViewJavascript to page scripts as the global object czcf; only its methods
        // marked @JavascriptInterface, here getHtml, can be called from JavaScript.
        wv_custom.addJavascriptInterface(new MyWebViewJavascript(), "czcf");// 注册供网页调用的JS接口

        wv_custom.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) { //加载进度变化
            }

            @Override
            public void onReceivedTitle(WebView view, String title) { //标题收到
                super.onReceivedTitle(view, title);
            }
        });
        wv_custom.setWebViewClient(new WebViewClient() { //复写WebViewClient类

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在这里如果shouldOverrideUrlLoading返回false，则代表执行默认webview打开这个url的链接；
                //如果返回true，则代表由你自己定义打开这个链接，这样就不会调用默认浏览器来打开这个url了。
                Log.e("tagweburl", url);
                // Each URL the page navigates to is opened in H5Activity under the web_url extra;
                // returning true stops this WebView from loading it itself.
                Intent intent = new Intent(mContext, H5Activity.class);
                intent.putExtra("web_url", url);
                startActivity(intent);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the whole WebView is hidden, and nothing in this class shows it
                // again.
                wv_custom.setVisibility(View.GONE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) { //加载完成
            }


        });
        Tools.clearWebViewCache(mContext);//清除缓存
        // Loaded only after the settings, both clients and the JavaScript bridge are in place, so
        // the first page runs with all of them.
        wv_custom.loadUrl("http://h5.example:8090/czcfH5/trade.html");
    }

    private class MyWebViewJavascript {
        @JavascriptInterface
        public void getHtml(String html) {
            //得到网页加载内容
        }
    }

    @Override
    protected int getLayoutId() {
        return com.syrelia.financeplatform.R.layout.fragment_trade_new;
    }

}
