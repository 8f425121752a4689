/*
 * Connects an OrderPayActivity to the views in its layout and releases them again. The constructor
 * looks up each view by id under a root view, checks its type, and stores it in the matching
 * activity field. unbind() then sets every one of those fields back to null. The target reference
 * is the only state; once it is null the binding counts as cleared, so unbind() can succeed only
 * once per instance.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syrelia.financeplatform.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). A second unbind() finds it null and throws
   * IllegalStateException.
   */
  private OrderPayActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   * Views that are not inflated yet cannot be found.
   */
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if no view under source has the id, or if the view is
   * not of the given class. The quoted text names the field in that error, so any layout used here
   * must contain all 26 ids.
   */
  public OrderPayActivity_ViewBinding(OrderPayActivity target, View source) {
    this.target = target;

    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.answerLl = Utils.findRequiredViewAsType(source, R.id.answerLl, "field 'answerLl'", LinearLayout.class);
    target.isSelect = Utils.findRequiredViewAsType(source, R.id.isSelect, "field 'isSelect'", LinearLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tv_order_pay = Utils.findRequiredViewAsType(source, R.id.tv_order_pay, "field 'tv_order_pay'", TextView.class);
    target.tv_order_pay_title = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_title, "field 'tv_order_pay_title'", TextView.class);
    target.tv_order_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_money, "field 'tv_order_pay_money'", TextView.class);
    target.tv_order_pay_balance = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_balance, "field 'tv_order_pay_balance'", TextView.class);
    target.tv_order_pay_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_order_num, "field 'tv_order_pay_order_num'", TextView.class);
    target.tv_order_pay_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_order_time, "field 'tv_order_pay_order_time'", TextView.class);
    target.tv_order_pay_need_money = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_need_money, "field 'tv_order_pay_need_money'", TextView.class);
    target.tv_order_pay_intro = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_intro, "field 'tv_order_pay_intro'", TextView.class);
    target.answerTv = Utils.findRequiredViewAsType(source, R.id.answerTv, "field 'answerTv'", TextView.class);
    target.answerDesTv = Utils.findRequiredViewAsType(source, R.id.answerDesTv, "field 'answerDesTv'", TextView.class);
    target.chongzhi = Utils.findRequiredViewAsType(source, R.id.chongzhi, "field 'chongzhi'", TextView.class);
    target.chakan = Utils.findRequiredViewAsType(source, R.id.chakan, "field 'chakan'", TextView.class);
    // This image must be a RoundedImageView or a subclass of it; a plain ImageView would fail the
    // type check.
    target.iv_order_pay_img = Utils.findRequiredViewAsType(source, R.id.iv_order_pay_img, "field 'iv_order_pay_img'", RoundedImageView.class);
    target.caibiRl = Utils.findRequiredViewAsType(source, R.id.caibiRl, "field 'caibiRl'", RelativeLayout.class);
    target.zhifubaoRl = Utils.findRequiredViewAsType(source, R.id.zhifubaoRl, "field 'zhifubaoRl'", RelativeLayout.class);
    target.weixinRl = Utils.findRequiredViewAsType(source, R.id.weixinRl, "field 'weixinRl'", RelativeLayout.class);
    target.duiRl = Utils.findRequiredViewAsType(source, R.id.duiRl, "field 'duiRl'", RelativeLayout.class);
    target.dui = Utils.findRequiredViewAsType(source, R.id.dui, "field 'dui'", ImageView.class);
    target.caibiIv = Utils.findRequiredViewAsType(source, R.id.caibiIv, "field 'caibiIv'", ImageView.class);
    target.zhifubaoIv = Utils.findRequiredViewAsType(source, R.id.zhifubaoIv, "field 'zhifubaoIv'", ImageView.class);
    target.weixinIv = Utils.findRequiredViewAsType(source, R.id.weixinIv, "field 'weixinIv'", ImageView.class);
    // Fetched as a plain View, so only its presence is checked, not its class.
    target.answerV = Utils.findRequiredView(source, R.id.answerV, "field 'answerV'");
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any clearing, so a repeated call stops at
    // the null check instead of clearing twice.
    OrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the views be garbage-collected while the activity object lives
    // on. Any field added to the constructor must also be cleared here.
    target.tb_left_rl_back = null;
    target.answerLl = null;
    target.isSelect = null;
    target.tb_center_tv = null;
    target.tv_order_pay = null;
    target.tv_order_pay_title = null;
    target.tv_order_pay_money = null;
    target.tv_order_pay_balance = null;
    target.tv_order_pay_order_num = null;
    target.tv_order_pay_order_time = null;
    target.tv_order_pay_need_money = null;
    target.tv_order_pay_intro = null;
    target.answerTv = null;
    target.answerDesTv = null;
    target.chongzhi = null;
    target.chakan = null;
    target.iv_order_pay_img = null;
    target.caibiRl = null;
    target.zhifubaoRl = null;
    target.weixinRl = null;
    target.duiRl = null;
    target.dui = null;
    target.caibiIv = null;
    target.zhifubaoIv = null;
    target.weixinIv = null;
    target.answerV = null;
  }
}
