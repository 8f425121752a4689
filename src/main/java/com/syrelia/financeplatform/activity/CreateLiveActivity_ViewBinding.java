/*
 * Connects the activity's annotated view fields to the views of its layout and later clears them.
 * The constructor looks up each id in the given root view, or in the window's decor view when none
 * is given, and stores the typed view in the matching field. unbind drops the target and sets
 * every field back to null.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.syrelia.financeplatform.R;

public class CreateLiveActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  private CreateLiveActivity target;

  @UiThread
  public CreateLiveActivity_ViewBinding(CreateLiveActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateLiveActivity_ViewBinding(CreateLiveActivity target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing id or a view of another class fails
    // here with the field name in the message instead of leaving a null field.
    target.tx_live_push_video = Utils.findRequiredViewAsType(source, R.id.tx_live_push_video, "field 'tx_live_push_video'", TXCloudVideoView.class);
    target.tv_create_live_state_one = Utils.findRequiredViewAsType(source, R.id.tv_create_live_state_one, "field 'tv_create_live_state_one'", TextView.class);
    target.tv_create_live_state_two = Utils.findRequiredViewAsType(source, R.id.tv_create_live_state_two, "field 'tv_create_live_state_two'", TextView.class);
    target.tv_create_live_state_three = Utils.findRequiredViewAsType(source, R.id.tv_create_live_state_three, "field 'tv_create_live_state_three'", TextView.class);
    target.tv_create_live_state_four = Utils.findRequiredViewAsType(source, R.id.tv_create_live_state_four, "field 'tv_create_live_state_four'", TextView.class);
    target.tv_create_live_state_five = Utils.findRequiredViewAsType(source, R.id.tv_create_live_state_five, "field 'tv_create_live_state_five'", TextView.class);
    target.rv_live_chat = Utils.findRequiredViewAsType(source, R.id.rv_live_chat, "field 'rv_live_chat'", RecyclerView.class);
    target.tv_live_chat = Utils.findRequiredViewAsType(source, R.id.tv_live_chat, "field 'tv_live_chat'", TextView.class);
    target.tv_live_room_num = Utils.findRequiredViewAsType(source, R.id.tv_live_room_num, "field 'tv_live_room_num'", TextView.class);
    target.ll_live_head = Utils.findRequiredViewAsType(source, R.id.ll_live_head, "field 'll_live_head'", LinearLayout.class);
    target.rl_live_stop = Utils.findRequiredViewAsType(source, R.id.rl_live_stop, "field 'rl_live_stop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateLiveActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbinding, so code that runs
    // later must not use them.
    target.tx_live_push_video = null;
    target.tv_create_live_state_one = null;
    target.tv_create_live_state_two = null;
    target.tv_create_live_state_three = null;
    target.tv_create_live_state_four = null;
    target.tv_create_live_state_five = null;
    target.rv_live_chat = null;
    target.tv_live_chat = null;
    target.tv_live_room_num = null;
    target.ll_live_head = null;
    target.rl_live_stop = null;
  }
}
