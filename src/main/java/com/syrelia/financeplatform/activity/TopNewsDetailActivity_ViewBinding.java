/*
 * Butter Knife view binding for TopNewsDetailActivity: the constructor finds each view by id under
 * the source view and stores it in the activity's matching field, and unbind sets those fields
 * back to null. The one-argument constructor uses the window's decor view as the source, so the
 * layout must already be set.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopNewsDetailActivity_ViewBinding implements Unbinder {
  private TopNewsDetailActivity target;

  public TopNewsDetailActivity_ViewBinding(TopNewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopNewsDetailActivity_ViewBinding(TopNewsDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has a different type, and
    // the quoted field name is used in that error message.
    target.wv_custom = Utils.findRequiredViewAsType(source, R.id.wv_custom, "field 'wv_custom'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tv_top_news_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_top_news_detail_title, "field 'tv_top_news_detail_title'", TextView.class);
    target.tv_top_news_detail_intro = Utils.findRequiredViewAsType(source, R.id.tv_top_news_detail_intro, "field 'tv_top_news_detail_intro'", TextView.class);
    target.iv_top_new_detail_img = Utils.findRequiredViewAsType(source, R.id.iv_top_new_detail_img, "field 'iv_top_new_detail_img'", CircleImageView.class);
    target.tv_top_new_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_top_new_detail_name, "field 'tv_top_new_detail_name'", TextView.class);
    target.tv_top_new_detail_follow = Utils.findRequiredViewAsType(source, R.id.tv_top_new_detail_follow, "field 'tv_top_new_detail_follow'", TextView.class);
    target.iv_top_news_img = Utils.findRequiredViewAsType(source, R.id.iv_top_news_img, "field 'iv_top_news_img'", ImageView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    TopNewsDetailActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_custom = null;
    target.toolbar = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.tv_top_news_detail_title = null;
    target.tv_top_news_detail_intro = null;
    target.iv_top_new_detail_img = null;
    target.tv_top_new_detail_name = null;
    target.tv_top_new_detail_follow = null;
    target.iv_top_news_img = null;
    target.scroll_view = null;
  }
}
