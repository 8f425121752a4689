/*
 * Binds LiveRoomActivity's three @BindView fields by id under a root view and releases them on
 * unbind. Each lookup is required and throws if the view is missing or of another type.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

public class LiveRoomActivity_ViewBinding implements Unbinder {
  private LiveRoomActivity target;

  @UiThread
  public LiveRoomActivity_ViewBinding(LiveRoomActivity target) {
    // Searches the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRoomActivity_ViewBinding(LiveRoomActivity target, View source) {
    this.target = target;

    target.rv_live_room_list = Utils.findRequiredViewAsType(source, R.id.rv_live_room_list, "field 'rv_live_room_list'", RecyclerView.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_live_room_list = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
  }
}
