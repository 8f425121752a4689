/*
 * Binds and clears the two side containers of a chat row holder. The constructor looks up each
 * view by id in the inflated row and stores it on the holder, and unbind nulls both fields so the
 * holder no longer refers to the views.
 */
package com.syrelia.financeplatform.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

public class ComChatAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ComChatAdapter.MyViewHolder target;

  @UiThread
  public ComChatAdapter$MyViewHolder_ViewBinding(ComChatAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.rl_rv_chat_left = Utils.findRequiredViewAsType(source, R.id.rl_rv_chat_left, "field 'rl_rv_chat_left'", RelativeLayout.class);
    target.rl_rv_chat_right = Utils.findRequiredViewAsType(source, R.id.rl_rv_chat_right, "field 'rl_rv_chat_right'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComChatAdapter.MyViewHolder target = this.target;
    // A second unbind call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_rv_chat_left = null;
    target.rl_rv_chat_right = null;
  }
}
