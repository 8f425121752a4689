/*
 * Looks up each view of QuestionActivity's layout by id and stores it in the activity's field of
 * the same name, then clears those fields again on unbind. The fields are written directly from
 * this class, so they must not be private in the activity.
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

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view has another type; the quoted text names
    // the field in that error.
    target.tab_question = Utils.findRequiredViewAsType(source, R.id.tab_question, "field 'tab_question'", SlidingTabLayout.class);
    target.vp_question = Utils.findRequiredViewAsType(source, R.id.vp_question, "field 'vp_question'", NoScrollViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    target.shuoming = Utils.findRequiredViewAsType(source, R.id.shuoming, "field 'shuoming'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionActivity target = this.target;
    // Nulling target first makes a second unbind fail here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_question = null;
    target.vp_question = null;
    target.toolbar = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.tv_question = null;
    target.shuoming = null;
  }
}
