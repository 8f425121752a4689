/*
 * Assigns the six view fields of MineAnswerActivity by id from a root view and nulls them again on
 * unbind. The one-argument constructor takes the window's decor view as root, so the activity's
 * content must already be set. A missing id, or a view of another type, makes
 * findRequiredViewAsType fail with the quoted field name.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.widget.NoScrollViewPager;

public class MineAnswerActivity_ViewBinding implements Unbinder {
  private MineAnswerActivity target;

  public MineAnswerActivity_ViewBinding(MineAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineAnswerActivity_ViewBinding(MineAnswerActivity target, View source) {
    this.target = target;

    target.tab_question = Utils.findRequiredViewAsType(source, R.id.tab_question, "field 'tab_question'", SlidingTabLayout.class);
    target.vp_question = Utils.findRequiredViewAsType(source, R.id.vp_question, "field 'vp_question'", NoScrollViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
  }

  @Override
  public void unbind() {
    MineAnswerActivity target = this.target;
    // Guards against unbinding twice; target is cleared right after, so a repeated call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_question = null;
    target.vp_question = null;
    target.toolbar = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.tv_question = null;
  }
}
