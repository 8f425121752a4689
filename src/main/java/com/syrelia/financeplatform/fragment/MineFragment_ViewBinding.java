/*
 * Looks up each view of the profile screen layout by id, stores it into the matching field of a
 * MineFragment, and clears those fields again on unbind. The constructor does every lookup against
 * the given root view in one pass, so the fragment's fields are usable as soon as it returns. The
 * binding holds the fragment in target between the two calls. unbind must run at most once, since
 * a second call finds target already null and throws.
 */
package com.syrelia.financeplatform.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.syrelia.financeplatform.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; it is set in the constructor and nulled by unbind,
   * and that null is how a repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * Source is the inflated root of the fragment's layout. Every lookup is required: if an id is
   * absent from the view tree, or the view found is not of the given class, findRequiredViewAsType
   * throws IllegalStateException, and the quoted field name appears in that message.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.ll_mine_setting = Utils.findRequiredViewAsType(source, R.id.ll_mine_setting, "field 'll_mine_setting'", RelativeLayout.class);
    target.ll_mine_setting1 = Utils.findRequiredViewAsType(source, R.id.ll_mine_setting1, "field 'll_mine_setting1'", RelativeLayout.class);
    target.ll_mine_apply = Utils.findRequiredViewAsType(source, R.id.ll_mine_apply, "field 'll_mine_apply'", RelativeLayout.class);
    // The declared class must match the view's real type in the layout. ll_mine_live, for example,
    // is a LinearLayout while most ll_ fields are RelativeLayout, so the prefix does not tell the
    // type.
    target.ll_mine_live = Utils.findRequiredViewAsType(source, R.id.ll_mine_live, "field 'll_mine_live'", LinearLayout.class);
    target.iv_mine_img = Utils.findRequiredViewAsType(source, R.id.iv_mine_img, "field 'iv_mine_img'", CircleImageView.class);
    target.tv_mine_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tv_mine_name'", TextView.class);
    target.ll_mine_follow = Utils.findRequiredViewAsType(source, R.id.ll_mine_follow, "field 'll_mine_follow'", RelativeLayout.class);
    target.tv_mine_balance = Utils.findRequiredViewAsType(source, R.id.tv_mine_balance, "field 'tv_mine_balance'", TextView.class);
    target.rl_mine_lecturer_recharge = Utils.findRequiredViewAsType(source, R.id.rl_mine_lecturer_recharge, "field 'rl_mine_lecturer_recharge'", RelativeLayout.class);
    target.rl_mine_user_recharge = Utils.findRequiredViewAsType(source, R.id.rl_mine_user_recharge, "field 'rl_mine_user_recharge'", RelativeLayout.class);
    target.ll_mine_pub = Utils.findRequiredViewAsType(source, R.id.ll_mine_pub, "field 'll_mine_pub'", RelativeLayout.class);
    target.ll_mine_im_msg = Utils.findRequiredViewAsType(source, R.id.ll_mine_im_msg, "field 'll_mine_im_msg'", RelativeLayout.class);
    target.ll_mine_upload_homepage = Utils.findRequiredViewAsType(source, R.id.ll_mine_upload_homepage, "field 'll_mine_upload_homepage'", LinearLayout.class);
    target.ll_mine_lecturer = Utils.findRequiredViewAsType(source, R.id.ll_mine_lecturer, "field 'll_mine_lecturer'", LinearLayout.class);
    target.rl_mine_header = Utils.findRequiredViewAsType(source, R.id.rl_mine_header, "field 'rl_mine_header'", RelativeLayout.class);
    target.ll_mine_question = Utils.findRequiredViewAsType(source, R.id.ll_mine_question, "field 'll_mine_question'", LinearLayout.class);
    target.ll_mine_reply = Utils.findRequiredViewAsType(source, R.id.ll_mine_reply, "field 'll_mine_reply'", RelativeLayout.class);
    target.commonLl = Utils.findRequiredViewAsType(source, R.id.commonLl, "field 'commonLl'", LinearLayout.class);
    target.lecturerLl = Utils.findRequiredViewAsType(source, R.id.lecturerLl, "field 'lecturerLl'", LinearLayout.class);
    target.rl_msg_new = Utils.findRequiredViewAsType(source, R.id.rl_msg_new, "field 'rl_msg_new'", RelativeLayout.class);
    target.rl_mine_lecturer_withdraw = Utils.findRequiredViewAsType(source, R.id.rl_mine_lecturer_withdraw, "field 'rl_mine_lecturer_withdraw'", RelativeLayout.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", RelativeLayout.class);
    target.feedback1 = Utils.findRequiredViewAsType(source, R.id.feedback1, "field 'feedback1'", RelativeLayout.class);
    target.tv_mine_qq = Utils.findRequiredViewAsType(source, R.id.tv_mine_qq, "field 'tv_mine_qq'", TextView.class);
    target.tv_mine_we = Utils.findRequiredViewAsType(source, R.id.tv_mine_we, "field 'tv_mine_we'", TextView.class);
    target.tv_mine_call = Utils.findRequiredViewAsType(source, R.id.tv_mine_call, "field 'tv_mine_call'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    // RefreshLayout is an interface, so the view with this id only has to implement it rather than
    // be exactly that class.
    target.smartRefreshLayout_layout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_layout, "field 'smartRefreshLayout_layout'", RefreshLayout.class);
    target.smartRefreshLayout_header = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_header, "field 'smartRefreshLayout_header'", MaterialHeader.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind: the first call nulls target, so any later call fails here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is released before the fields are cleared, so the binding no longer keeps the
    // fragment reachable.
    this.target = null;

    // Nulling every bound field drops the fragment's references to the views of a layout that is
    // being torn down; any code that reads these fields after unbind sees null.
    target.ll_mine_setting = null;
    target.ll_mine_setting1 = null;
    target.ll_mine_apply = null;
    target.ll_mine_live = null;
    target.iv_mine_img = null;
    target.tv_mine_name = null;
    target.ll_mine_follow = null;
    target.tv_mine_balance = null;
    target.rl_mine_lecturer_recharge = null;
    target.rl_mine_user_recharge = null;
    target.ll_mine_pub = null;
    target.ll_mine_im_msg = null;
    target.ll_mine_upload_homepage = null;
    target.ll_mine_lecturer = null;
    target.rl_mine_header = null;
    target.ll_mine_question = null;
    target.ll_mine_reply = null;
    target.commonLl = null;
    target.lecturerLl = null;
    target.rl_msg_new = null;
    target.rl_mine_lecturer_withdraw = null;
    target.feedback = null;
    target.feedback1 = null;
    target.tv_mine_qq = null;
    target.tv_mine_we = null;
    target.tv_mine_call = null;
    target.cardView = null;
    target.smartRefreshLayout_layout = null;
    target.smartRefreshLayout_header = null;
  }
}
