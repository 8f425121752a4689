/*
 * Binds the views of PcWatchLiveActivity's layout to its fields and releases them again under the
 * ButterKnife Unbinder contract. A constructor looks up each id under a root view and assigns the
 * result straight into the activity's package-visible field. unbind() then nulls those same
 * fields. It is legal once per binding, and any later call throws.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.syrelia.financeplatform.R;

public class PcWatchLiveActivity_ViewBinding implements Unbinder {
  private PcWatchLiveActivity target;

  public PcWatchLiveActivity_ViewBinding(PcWatchLiveActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's content view
    // must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PcWatchLiveActivity_ViewBinding(PcWatchLiveActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under the root or the view has a different
    // class; the quoted text names the field in that error.
    target.rv_live_chat = Utils.findRequiredViewAsType(source, R.id.rv_live_chat, "field 'rv_live_chat'", RecyclerView.class);
    target.tv_live_chat = Utils.findRequiredViewAsType(source, R.id.tv_live_chat, "field 'tv_live_chat'", TextView.class);
    // This id is taken from the R class of the live kit package, not the app's own R, but it must
    // still be present in the inflated hierarchy.
    target.toolbar = Utils.findRequiredViewAsType(source, com.tencent.qcloud.tim.tuikit.live.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.ll_im = Utils.findRequiredViewAsType(source, R.id.ll_im, "field 'll_im'", LinearLayout.class);
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    target.noPlay = Utils.findRequiredViewAsType(source, R.id.noPlay, "field 'noPlay'", RelativeLayout.class);
    target.rv_back_video = Utils.findRequiredViewAsType(source, R.id.rv_back_video, "field 'rv_back_video'", RecyclerView.class);
    target.ll_live_chat = Utils.findRequiredViewAsType(source, R.id.ll_live_chat, "field 'll_live_chat'", LinearLayout.class);
    target.tv_im_title = Utils.findRequiredViewAsType(source, R.id.tv_im_title, "field 'tv_im_title'", TextView.class);
    target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
    // The divider views use the untyped lookup and stay plain View, so only View methods can be
    // called on them.
    target.view_im_line = Utils.findRequiredView(source, R.id.view_im_line, "field 'view_im_line'");
    target.view_video_line = Utils.findRequiredView(source, R.id.view_video_line, "field 'view_video_line'");
    target.tv_live_exit = Utils.findRequiredViewAsType(source, R.id.tv_live_exit, "field 'tv_live_exit'", TextView.class);
    target.video_pc = Utils.findRequiredViewAsType(source, R.id.video_pc, "field 'video_pc'", JzvdStd.class);
  }

  @Override
  public void unbind() {
    PcWatchLiveActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once they are no
    // longer used.
    target.rv_live_chat = null;
    target.tv_live_chat = null;
    target.toolbar = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.ll_im = null;
    target.ll_video = null;
    target.noPlay = null;
    target.rv_back_video = null;
    target.ll_live_chat = null;
    target.tv_im_title = null;
    target.tv_video_title = null;
    target.view_im_line = null;
    target.view_video_line = null;
    target.tv_live_exit = null;
    target.video_pc = null;
  }
}
