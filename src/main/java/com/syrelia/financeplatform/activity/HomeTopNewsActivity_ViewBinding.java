/*
 * Connects HomeTopNewsActivity's @BindView fields to the views under a root view and clears them
 * again. The one-argument constructor takes the activity window's decor view as the root. The
 * two-argument one looks up each id with Utils.findRequiredViewAsType, which throws if a view is
 * missing or has another type. unbind releases the target and nulls every bound field, and a
 * second unbind throws IllegalStateException.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.syrelia.financeplatform.R;

public class HomeTopNewsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null here marks the bindings as cleared.
     */
    private HomeTopNewsActivity target;

    public HomeTopNewsActivity_ViewBinding(HomeTopNewsActivity target) {
        // The decor view holds the whole window, so the content view must already be set, or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public HomeTopNewsActivity_ViewBinding(HomeTopNewsActivity target, View source) {
        this.target = target;

        // The quoted field name in each description string appears in the exception message when
        // that lookup fails.
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", RefreshLayout.class);
        target.refresh_layout_header = Utils.findRequiredViewAsType(source, R.id.refresh_layout_header, "field 'refresh_layout_header'", MaterialHeader.class);
        target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
        target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.banner_top_news = Utils.findRequiredViewAsType(source, R.id.banner_top_news, "field 'banner_top_news'", Banner.class);
        target.rv_home_top_news_list = Utils.findRequiredViewAsType(source, R.id.rv_home_top_news_list, "field 'rv_home_top_news_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeTopNewsActivity target = this.target;
        // target is nulled before the fields are cleared, so a repeated unbind fails fast instead
        // of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh_layout = null;
        target.refresh_layout_header = null;
        target.tb_center_tv = null;
        target.tb_left_rl_back = null;
        target.toolbar = null;
        target.banner_top_news = null;
        target.rv_home_top_news_list = null;
    }
}
