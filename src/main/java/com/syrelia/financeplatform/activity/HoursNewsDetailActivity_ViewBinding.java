/*
 * Finds twelve views by id in the detail activity's view tree and stores each one in the matching
 * activity field, so the activity can use them after construction. unbind() sets all of those
 * fields back to null. The binding remembers its activity only until the first unbind, so a second
 * call throws IllegalStateException.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.tuikit.live.R;

public class HoursNewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set while the binding is live and cleared by unbind(); a null value here is how a repeated
   * unbind is detected.
   */
  private HoursNewsDetailActivity target;

  public HoursNewsDetailActivity_ViewBinding(HoursNewsDetailActivity target) {
    // Passing the window's decor view makes the whole window hierarchy the search root for every
    // lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public HoursNewsDetailActivity_ViewBinding(HoursNewsDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source tree or the view is not of
    // the given class, and it names the quoted field in that error. This id comes from the
    // imported R class, while every later id is taken from the app's own fully qualified R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tv_hours_news_detail_title = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tv_hours_news_detail_title, "field 'tv_hours_news_detail_title'", TextView.class);
    target.tv_hours_news_detail_content = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tv_hours_news_detail_content, "field 'tv_hours_news_detail_content'", TextView.class);
    target.rv_hours_news_detail_eval = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.rv_hours_news_detail_eval, "field 'rv_hours_news_detail_eval'", RecyclerView.class);
    target.et_hours_news_detail_eval = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.et_hours_news_detail_eval, "field 'et_hours_news_detail_eval'", EditText.class);
    target.tv_hours_news_detail_send = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tv_hours_news_detail_send, "field 'tv_hours_news_detail_send'", TextView.class);
    target.tv_hours_news_eval = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tv_hours_news_eval, "field 'tv_hours_news_eval'", TextView.class);
    target.tv_hours_news_nice = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tv_hours_news_nice, "field 'tv_hours_news_nice'", TextView.class);
    target.ll_hours_news_nice = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.ll_hours_news_nice, "field 'll_hours_news_nice'", LinearLayout.class);
    target.iv_hours_news_nice = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.iv_hours_news_nice, "field 'iv_hours_news_nice'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so even a partial
    // second call finds null and throws.
    HoursNewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the detached views be released, so the activity no longer
    // holds them after unbind.
    target.toolbar = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.tv_hours_news_detail_title = null;
    target.tv_hours_news_detail_content = null;
    target.rv_hours_news_detail_eval = null;
    target.et_hours_news_detail_eval = null;
    target.tv_hours_news_detail_send = null;
    target.tv_hours_news_eval = null;
    target.tv_hours_news_nice = null;
    target.ll_hours_news_nice = null;
    target.iv_hours_news_nice = null;
  }
}
