/*
 * Butter Knife binding for the live-stream screen: it fills the activity's annotated view fields
 * from a view tree and clears them again on unbind. The one-argument constructor uses the window's
 * decor view as the root, so it needs the content view to be set already. Each lookup goes through
 * findRequiredViewAsType, which fails with the field name in its message when the id is missing or
 * the view has another type. unbind drops its target before nulling the fields, so a second call
 * throws IllegalStateException instead of running twice.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.syrelia.financeplatform.R;

public class WatchLiveActivity_ViewBinding implements Unbinder {
  private WatchLiveActivity target;

  public WatchLiveActivity_ViewBinding(WatchLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WatchLiveActivity_ViewBinding(WatchLiveActivity target, View source) {
    this.target = target;

    target.tx_live_out_video = Utils.findRequiredViewAsType(source, R.id.tx_live_out_video, "field 'tx_live_out_video'", TXCloudVideoView.class);
    target.tv_watch_live_state_one = Utils.findRequiredViewAsType(source, R.id.tv_watch_live_state_one, "field 'tv_watch_live_state_one'", TextView.class);
    target.tv_watch_live_state_two = Utils.findRequiredViewAsType(source, R.id.tv_watch_live_state_two, "field 'tv_watch_live_state_two'", TextView.class);
    target.tv_watch_live_state_three = Utils.findRequiredViewAsType(source, R.id.tv_watch_live_state_three, "field 'tv_watch_live_state_three'", TextView.class);
    target.tv_watch_live_state_four = Utils.findRequiredViewAsType(source, R.id.tv_watch_live_state_four, "field 'tv_watch_live_state_four'", TextView.class);
    target.tv_watch_live_state_five = Utils.findRequiredViewAsType(source, R.id.tv_watch_live_state_five, "field 'tv_watch_live_state_five'", TextView.class);
    target.rv_live_chat = Utils.findRequiredViewAsType(source, R.id.rv_live_chat, "field 'rv_live_chat'", RecyclerView.class);
    target.ll_live_head = Utils.findRequiredViewAsType(source, R.id.ll_live_head, "field 'll_live_head'", LinearLayout.class);
    target.tv_live_chat = Utils.findRequiredViewAsType(source, R.id.tv_live_chat, "field 'tv_live_chat'", TextView.class);
    // After this line all ten fields are set, including the five state labels the activity never
    // reads.
    target.tv_live_room_num = Utils.findRequiredViewAsType(source, R.id.tv_live_room_num, "field 'tv_live_room_num'", TextView.class);
  }

  @Override
  public void unbind() {
    WatchLiveActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_live_out_video = null;
    target.tv_watch_live_state_one = null;
    target.tv_watch_live_state_two = null;
    target.tv_watch_live_state_three = null;
    target.tv_watch_live_state_four = null;
    target.tv_watch_live_state_five = null;
    target.rv_live_chat = null;
    target.ll_live_head = null;
    target.tv_live_chat = null;
    target.tv_live_room_num = null;
  }
}
