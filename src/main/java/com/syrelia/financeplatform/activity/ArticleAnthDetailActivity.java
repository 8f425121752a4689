/*
 * Shows one article: the title and time come straight from intent extras, and the body is drawn by
 * a web page loaded into a `WebView`. Once the page finishes loading, the article's "content"
 * extra is passed to the page's `setContent` script function. Links inside the page are logged and
 * not followed, and a load error hides the `WebView`. The reward button opens `RewardActivity`
 * with the article's ids. Every path reads `getIntent().getExtras()`, so the launcher must supply
 * extras holding "title", "time", "content", "articleId" and "id".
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.utils.Tools;

import org.json.JSONObject;

public class ArticleAnthDetailActivity extends BaseActivity {

    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;

    @BindView(R.id.wv_custom)
    WebView wv_custom;
    @BindView(R.id.tv_article_anth_detail_title)
    TextView tv_article_anth_detail_title;
    @BindView(R.id.tv_article_anth_detail_time)
    TextView tv_article_anth_detail_time;
    @BindView(R.id.tv_article_anth_detail_Reward)
    TextView tv_article_anth_detail_Reward;

    /**
     * The server base comes from the "financeplatform.server" system property, with a built-in
     * default when it is unset, and the H5 article path is appended to it.
     */
    private String web_url = System.getProperty("financeplatform.server", "http://app.example:8090") + "/czcfH5/articleDetail.html";

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarUtil.setColor(mContext, -1);

        Tools.setComTitleBar(mContext, tb_left_rl_back, tb_center_tv, "文章详情", null, "");
        // `getExtras()` returns null when the intent carries no extras, and that null would throw
        // here.
        tv_article_anth_detail_title.setText(getIntent().getExtras().getString("title"));
        tv_article_anth_detail_time.setText(getIntent().getExtras().getString("time"));
        // The page is always the fixed `web_url`; the article text itself arrives later through
        // `onPageFinished`.
        startWebView(web_url, 0, "");
    }

    @Override
    protected void initListener() {
        tv_article_anth_detail_Reward.setOnClickListener(this);
    }

    /*------------------------------------------WebView-------------------------------------------*/
    public void startWebView(String url, int vip, String id) {
        String appCache = getFilesDir().getAbsolutePath() + "/czcf_web";
        WebSettings settings_custom = wv_custom.getSettings();
        settings_custom.setAllowFileAccess(false);//不允许访问文件
        settings_custom.setAppCachePath(appCache);
        settings_custom.setAppCacheEnabled(true);
        settings_custom.setDatabaseEnabled(true);
        settings_custom.setDomStorageEnabled(true);//可以使用localStorage
        settings_custom.setJavaScriptEnabled(true);//支持js
        settings_custom.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        settings_custom.setNeedInitialFocus(false);//当webview调用requestFocus时为webview设置节点
        settings_custom.setUseWideViewPort(true);
        settings_custom.setSupportMultipleWindows(true);// 多窗口
        settings_custom.setDefaultTextEncodingName("UTF-8");//设置编码格式
        settings_custom.setTextZoom(100);
        // On API 19 and above the WebView cache is cleared and the default cache mode is set
        // before loading.
        if (Build.VERSION.SDK_INT >= 19) {
            Tools.clearWebViewCache(mContext);
            // 能够开启本地缓存
            settings_custom.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        //JS与android互相调用
        wv_custom.addJavascriptInterface(new MyWebViewJavascript(), "czcf");
        wv_custom.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        wv_custom.setWebViewClient(new WebViewClient() {
            //点击网页里面的链接
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url1) {
                Log.e("tagweburl", url1);
                // Returning true tells the WebView not to load the clicked URL, so in-page links
                // only reach the log.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // `JSONObject.quote` turns the content into a double-quoted JavaScript string
                // literal, escaping quotes, backslashes and control characters, so text such as He
                // said "hi" reaches `setContent` intact.
                wv_custom.loadUrl("javascript:setContent(" + JSONObject.quote(getIntent().getExtras().getString("content")) + ")");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error hides the whole `WebView`, leaving only the native title and time
                // visible.
                wv_custom.setVisibility(View.GONE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        Tools.clearWebViewCache(mContext);
        wv_custom.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_article_anth_detail_Reward:
                Intent intent = new Intent(mContext, RewardActivity.class);
                // `RewardActivity` receives the "articleId" extra under the key "rewardId", and
                // the "id" extra under its own name.
                intent.putExtra("rewardId", getIntent().getExtras().getString("articleId"));
                intent.putExtra("id", getIntent().getExtras().getString("id"));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_article_anth_detail;
    }

    /*------------------------------------------JS-&-AN-------------------------------------------*/
    private class MyWebViewJavascript {
        @JavascriptInterface
        public void msgInput() {
        }
    }
}
