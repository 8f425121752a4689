/*
 * Binds user posts: an avatar, a nickname, a time, a praise count and a praise icon, with the
 * post's HTML body rendered in a per-row WebView. The isShua flag decides whether a bind reloads
 * that WebView, so the text fields can be rebound without reloading the content. startWebView sets
 * up the view with scripting and file access off, large fixed text and caching, then loads the
 * HTML string directly.
 */
package com.syrelia.financeplatform.adapter;

import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.Disent;
import com.syrelia.financeplatform.utils.Tools;

import java.util.ArrayList;

public class DisentAdapter extends BaseQuickAdapter<Disent, BaseViewHolder> {
    /**
     * true by default, so each bind reloads the row's WebView until setShua(false) is called.
     */
    private boolean isShua = true;

    private class MyWebViewJavascript {
        @JavascriptInterface
        public void msgInput() {
        }
    }

    public DisentAdapter(int layoutResId, ArrayList<Disent> data) {
        super(layoutResId, data);
    }

    /**
     * With false, convert skips startWebView, and each WebView keeps whatever it last loaded.
     */
    public void setShua(boolean shua) {
        isShua = shua;
    }

    @Override
    protected void convert(BaseViewHolder holder, Disent item) {
        WebView webView = holder.getView(R.id.wv_rv_web);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.default_01)//图片加载出来前，显示的图片
                .fallback(R.mipmap.default_01) //url为空的时候,显示的图片
                .error(R.mipmap.default_01);//图片加载失败后，显示的图片

        Glide.with(mContext)
                .load(item.getHeadImg())
                .apply(requestOptions)
                .into((ImageView) holder.getView(R.id.iv_rv_disent_img));
        holder.setText(R.id.tv_rv_name, item.getNickName());
        holder.setText(R.id.tv_rv_time, item.getCreateTime());
        // The more button and the praise icon are both reported through the item-child click
        // listener.
        holder.addOnClickListener(R.id.rl_rv_more);
        holder.addOnClickListener(R.id.iv_rv_follow_nice);
        holder.setText(R.id.tv_rv_nice_num, (item.getPraise().equals("0") ? "0" : (item.getPraise() + "")));
        // isPraise 0 shows follow_04, and any other value shows follow_05.
        if (item.getIsPraise() == 0) {
            ((ImageView) holder.getView(R.id.iv_rv_follow_nice)).setImageResource(R.mipmap.follow_04);
        } else {
            ((ImageView) holder.getView(R.id.iv_rv_follow_nice)).setImageResource(R.mipmap.follow_05);
        }
        // The content is loaded only while isShua is true; otherwise the row's text fields change
        // and the WebView is left alone.
        if (isShua) {
            startWebView(webView, item.getContent());
        }
    }

    public void startWebView(WebView webView, String html) {
        // The cache directory is the app's internal files directory plus "/czcf_web".
        String cacheDirPath = mContext.getFilesDir().getAbsolutePath() + "/czcf_web";
        WebSettings webSetting = webView.getSettings();
        webSetting.setAllowFileAccess(false);//不允许访问文件。
        webSetting.setAppCachePath(cacheDirPath);//设置缓存文件地址
        webSetting.setAppCacheEnabled(true);//使用缓存
        webSetting.setJavaScriptEnabled(false);   //不执行js
//          键盘不在弹起
        webSetting.setNeedInitialFocus(false);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        //设置文字大小
        webSetting.setTextZoom(100);//同样是文字大小设置，一般用于文字大小适配
        webSetting.setTextSize(WebSettings.TextSize.LARGEST);
        //影响文字排版
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setTextZoom(100);
        // The default font size is 30, used where the HTML sets no size of its own.
        webSetting.setDefaultFontSize(30);

        // On API 19 and later, Tools.clearWebViewCache runs on every call before the load, and the
        // cache mode is set to LOAD_DEFAULT again afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Tools.clearWebViewCache(mContext);
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // A null base URL means the HTML has no origin, so relative links in it have nothing to
        // resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

}
