/*
 * Shows a web page in a WebView under a title bar, with the page address and an optional title
 * taken from the launching intent's "url" and "name" extras. initView binds the layout and calls
 * initViews, which applies the settings, loads the address and installs the callbacks. While the
 * page loads, the chrome client drives the progress bar and hides it at 100, and when a page
 * finishes the WebView is made visible. Page scripts can call backHome on the object exposed as
 * "QFGJsInterface" to close the screen, as the back icon does.
 */
package com.syrelia.financeplatform.activity.ui;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.ActivityWhiteBase;
import com.syrelia.financeplatform.databinding.ActivityWebHtmlBinding;

public class WebHtmlActivity extends ActivityWhiteBase implements View.OnClickListener {
    ActivityWebHtmlBinding binding;
    private WebView webView;
    private QFGJsInterface jsInterface;
    private String url;

    @Override
    public void initView() {
        // DataBindingUtil inflates the layout and returns the binding whose titles and progress
        // views the later steps use, so this must run before initViews.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_html);
        binding.titles.backIv.setOnClickListener(this);
        String name = getIntent().getStringExtra("name");
        // An empty or absent "name" extra leaves whatever title the layout already shows.
        if(!TextUtils.isEmpty(name)){
            binding.titles.title.setText(name);
        }
        initViews();
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is registered with this listener, so any other id does nothing.
        switch (view.getId()){
            case R.id.backIv:
                finish();
                break;
        }
    }

    private void initViews() {
        webView = findViewById(R.id.webView);
        // The WebView's own background is transparent, so whatever lies behind it shows until the
        // page draws.
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        onSettingWebView(webView);
        url = getIntent().getStringExtra("url");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.toString().contains("web-qifu")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        && request.getUrl().toString().contains("web-qifu")) {
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Requests whose address contains "KAITIFont.ttf" are answered from the bundled
                // kaiti.TTF stream on the class path instead of the network; if that throws, the
                // trace is printed and the request falls through to null.
                if (url.contains("KAITIFont.ttf")) {
                    try {
                        return new WebResourceResponse("text/html", "utf-8", getClass().getResourceAsStream("/assets/fonts/kaiti.TTF"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning null lets the WebView fetch the resource itself as usual.
                return null;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The WebView is switched to VISIBLE only when it is not already visible, so later
                // page finishes leave it unchanged.
                if (webView.getVisibility() != View.VISIBLE) {
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.i("onProgressChanged", newProgress + "");
                // Progress runs from 0 to 100; at 100 the bar is set to GONE, and nothing here
                // shows it again for later loads.
                binding.progress.setProgress(newProgress);
                if(newProgress == 100){
                    binding.progress.setVisibility(View.GONE);
                }
            }
        });
        jsInterface = new QFGJsInterface();
        // From API 17, page scripts can reach only the methods marked @JavascriptInterface; below
        // that level the object is not exposed at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(jsInterface, "QFGJsInterface");
        }
    }

    private void onSettingWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        // Compatibility mode lets an https page load some http subresources, such as images, on
        // API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setJavaScriptEnabled(true);
        }
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadsImagesAutomatically(true);
        // Wide viewport together with overview mode lays the page out at its declared width and
        // then zooms out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    private class QFGJsInterface {
        @JavascriptInterface
        public void backHome(String params) {
            Log.i("QFGJsInterface", "backHome");
            finish();
        }

    }
}
