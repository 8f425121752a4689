/*
 * Binds RewardActivity's five annotated view fields to its layout and clears them again on unbind,
 * using the same required, type-checked lookup as the register screen's binding.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

public class RewardActivity_ViewBinding implements Unbinder {
  private RewardActivity target;

  public RewardActivity_ViewBinding(RewardActivity target) {
    // Searches the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RewardActivity_ViewBinding(RewardActivity target, View source) {
    this.target = target;

    target.rv_reward_money_list = Utils.findRequiredViewAsType(source, R.id.rv_reward_money_list, "field 'rv_reward_money_list'", RecyclerView.class);
    target.et_reward_money = Utils.findRequiredViewAsType(source, R.id.et_reward_money, "field 'et_reward_money'", EditText.class);
    target.btn_reward_submit = Utils.findRequiredViewAsType(source, R.id.btn_reward_submit, "field 'btn_reward_submit'", Button.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardActivity target = this.target;
    // A second unbind throws, since the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity outlives them.
    target.rv_reward_money_list = null;
    target.et_reward_money = null;
    target.btn_reward_submit = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
  }
}
