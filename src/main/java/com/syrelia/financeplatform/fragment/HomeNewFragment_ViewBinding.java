/*
 * Fills the home fragment's view fields by looking up each view by id in a given root view, and
 * clears those fields again on unbind. The constructor assigns all twenty-one fields, and unbind
 * sets the same twenty-one fields to null. The instance keeps the fragment in its target field
 * between the two calls, and the null check on that field allows unbind to succeed only once.
 * Create it only after the fragment's layout exists, and unbind it when that layout is being
 * discarded.
 */
package com.syrelia.financeplatform.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.widget.UpMarqueeView;

public class HomeNewFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this instance fills; it is set to null in unbind and serves as the
   * marker that the bindings are already cleared.
   */
  private HomeNewFragment target;

  /**
   * source must be the root view that contains every id below; each fields' declared type in the
   * fragment must accept the view type requested here, and the fields must be visible from this
   * package.
   */
  public HomeNewFragment_ViewBinding(HomeNewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // of the given class; the quoted field name is used only in that error message.
    target.smartRefreshLayout_layout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_layout, "field 'smartRefreshLayout_layout'", RefreshLayout.class);
    target.smartRefreshLayout_header = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_header, "field 'smartRefreshLayout_header'", MaterialHeader.class);
    target.rv_home_more_list = Utils.findRequiredViewAsType(source, R.id.rv_home_more_list, "field 'rv_home_more_list'", RecyclerView.class);
    target.toolbar_home = Utils.findRequiredViewAsType(source, R.id.toolbar_home, "field 'toolbar_home'", Toolbar.class);
    target.scrollView_home = Utils.findRequiredViewAsType(source, R.id.scrollView_home, "field 'scrollView_home'", NestedScrollView.class);
    target.tv_home_title_search = Utils.findRequiredViewAsType(source, R.id.tv_home_title_search, "field 'tv_home_title_search'", TextView.class);
    target.rl_home_title_search = Utils.findRequiredViewAsType(source, R.id.rl_home_title_search, "field 'rl_home_title_search'", RelativeLayout.class);
    target.iv_home_title_search = Utils.findRequiredViewAsType(source, R.id.iv_home_title_search, "field 'iv_home_title_search'", ImageView.class);
    target.ll_home_more = Utils.findRequiredViewAsType(source, R.id.ll_home_more, "field 'll_home_more'", LinearLayout.class);
    target.ll_home_live = Utils.findRequiredViewAsType(source, R.id.ll_home_live, "field 'll_home_live'", LinearLayout.class);
    target.ll_home_question = Utils.findRequiredViewAsType(source, R.id.ll_home_question, "field 'll_home_question'", LinearLayout.class);
    target.up_home_notice = Utils.findRequiredViewAsType(source, R.id.up_home_notice, "field 'up_home_notice'", UpMarqueeView.class);
    target.rl_home_notice = Utils.findRequiredViewAsType(source, R.id.rl_home_notice, "field 'rl_home_notice'", RelativeLayout.class);
    target.ll_home_hot_topics = Utils.findRequiredViewAsType(source, R.id.ll_home_hot_topics, "field 'll_home_hot_topics'", LinearLayout.class);
    target.tv_home_search = Utils.findRequiredViewAsType(source, R.id.tv_home_search, "field 'tv_home_search'", TextView.class);
    target.ll_home_article = Utils.findRequiredViewAsType(source, R.id.ll_home_article, "field 'll_home_article'", LinearLayout.class);
    target.rv_home_live_list = Utils.findRequiredViewAsType(source, R.id.rv_home_live_list, "field 'rv_home_live_list'", RecyclerView.class);
    target.rl_home_live_title = Utils.findRequiredViewAsType(source, R.id.rl_home_live_title, "field 'rl_home_live_title'", RelativeLayout.class);
    target.rl_home_live = Utils.findRequiredViewAsType(source, R.id.rl_home_live, "field 'rl_home_live'", RelativeLayout.class);
    target.ll_home_live_more = Utils.findRequiredViewAsType(source, R.id.ll_home_live_more, "field 'll_home_live_more'", LinearLayout.class);
    target.home_banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'home_banner'", Banner.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the member is nulled before the fields are cleared, so a
    // second unbind call hits the check below and throws instead of clearing a fragment twice.
    HomeNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view tree be collected while the fragment object
    // itself stays alive.
    target.smartRefreshLayout_layout = null;
    target.smartRefreshLayout_header = null;
    target.rv_home_more_list = null;
    target.toolbar_home = null;
    target.scrollView_home = null;
    target.tv_home_title_search = null;
    target.rl_home_title_search = null;
    target.iv_home_title_search = null;
    target.ll_home_more = null;
    target.ll_home_live = null;
    target.ll_home_question = null;
    target.up_home_notice = null;
    target.rl_home_notice = null;
    target.ll_home_hot_topics = null;
    target.tv_home_search = null;
    target.ll_home_article = null;
    target.rv_home_live_list = null;
    target.rl_home_live_title = null;
    target.rl_home_live = null;
    target.ll_home_live_more = null;
    target.home_banner = null;
  }
}
