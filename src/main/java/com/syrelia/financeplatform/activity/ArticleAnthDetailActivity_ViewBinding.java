/*
 * Connects `ArticleAnthDetailActivity`'s annotated view fields, the `WebView`, the title bar
 * views, the title, time and reward texts, to views in a layout, and clears them again on
 * `unbind`. Each lookup requires the view to exist and to have the stated type.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

public class ArticleAnthDetailActivity_ViewBinding implements Unbinder {
    private ArticleAnthDetailActivity target;

    public ArticleAnthDetailActivity_ViewBinding(ArticleAnthDetailActivity target) {
        // Without an explicit source view, lookups start at the activity window's decor view, so
        // the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ArticleAnthDetailActivity_ViewBinding(ArticleAnthDetailActivity target, View source) {
        this.target = target;

        // `findRequiredViewAsType` fails when the id is absent or the view has another type; the
        // description string names the field in that failure.
        target.wv_custom = Utils.findRequiredViewAsType(source, R.id.wv_custom, "field 'wv_custom'", WebView.class);
        target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
        target.tv_article_anth_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_article_anth_detail_title, "field 'tv_article_anth_detail_title'", TextView.class);
        target.tv_article_anth_detail_time = Utils.findRequiredViewAsType(source, R.id.tv_article_anth_detail_time, "field 'tv_article_anth_detail_time'", TextView.class);
        target.tv_article_anth_detail_Reward = Utils.findRequiredViewAsType(source, R.id.tv_article_anth_detail_Reward, "field 'tv_article_anth_detail_Reward'", TextView.class);
        target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ArticleAnthDetailActivity target = this.target;
        // Calling `unbind` twice throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its references to the views once they are
        // unbound.
        target.wv_custom = null;
        target.tb_center_tv = null;
        target.tv_article_anth_detail_title = null;
        target.tv_article_anth_detail_time = null;
        target.tv_article_anth_detail_Reward = null;
        target.tb_left_rl_back = null;
    }
}
