/*
 * Butter Knife binding that finds ConversationActivity's conversation_layout in the window and
 * assigns it to the matching field, checking that it is a ConversationLayout. unbind clears the
 * field.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.syrelia.financeplatform.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target, View source) {
    this.target = target;

    target.conversation_layout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversation_layout'", ConversationLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conversation_layout = null;
  }
}
