/*
 * Connects MarketFragment's view fields to the inflated layout and later releases them. The
 * constructor looks up each id in source and assigns the view to the matching field of target;
 * unbind clears those fields and the stored target.
 */
package com.syrelia.financeplatform.fragment.trade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.syrelia.financeplatform.R;

public class MarketFragment_ViewBinding implements Unbinder {
  private MarketFragment target;

  /**
   * findRequiredViewAsType throws, naming the field, when an id is absent or its view has another
   * type, so the layout must hold all nine ids.
   */
  public MarketFragment_ViewBinding(MarketFragment target, View source) {
    this.target = target;

    target.rv_market_list = Utils.findRequiredViewAsType(source, R.id.rv_market_list, "field 'rv_market_list'", RecyclerView.class);
    target.ll_trade_left = Utils.findRequiredViewAsType(source, R.id.ll_trade_left, "field 'll_trade_left'", LinearLayout.class);
    target.tv_trade_left_num = Utils.findRequiredViewAsType(source, R.id.tv_trade_left_num, "field 'tv_trade_left_num'", TextView.class);
    target.tv_trade_left_percent = Utils.findRequiredViewAsType(source, R.id.tv_trade_left_percent, "field 'tv_trade_left_percent'", TextView.class);
    target.ll_trade_right = Utils.findRequiredViewAsType(source, R.id.ll_trade_right, "field 'll_trade_right'", LinearLayout.class);
    target.tv_trade_right_num = Utils.findRequiredViewAsType(source, R.id.tv_trade_right_num, "field 'tv_trade_right_num'", TextView.class);
    target.tv_trade_right_percent = Utils.findRequiredViewAsType(source, R.id.tv_trade_right_percent, "field 'tv_trade_right_percent'", TextView.class);
    target.smartRefreshLayout_layout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_layout, "field 'smartRefreshLayout_layout'", RefreshLayout.class);
    target.smartRefreshLayout_header = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_header, "field 'smartRefreshLayout_header'", MaterialHeader.class);
  }

  @Override
  public void unbind() {
    MarketFragment target = this.target;
    // unbind works once: the first call clears target, and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment holds none of these views after unbinding.
    target.rv_market_list = null;
    target.ll_trade_left = null;
    target.tv_trade_left_num = null;
    target.tv_trade_left_percent = null;
    target.ll_trade_right = null;
    target.tv_trade_right_num = null;
    target.tv_trade_right_percent = null;
    target.smartRefreshLayout_layout = null;
    target.smartRefreshLayout_header = null;
  }
}
