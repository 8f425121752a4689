/*
 * Butter Knife binding for ChatActivity. It finds each view the activity marks with @BindView,
 * checks its type and assigns it to the matching field. unbind clears those fields again and
 * refuses to run twice.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.syrelia.financeplatform.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name appears in that error message.
    target.chat_layout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chat_layout'", ChatLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.backIv, "field 'backIv'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.shouTv = Utils.findRequiredViewAsType(source, R.id.shouTv, "field 'shouTv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.hideRl = Utils.findRequiredViewAsType(source, R.id.hideRl, "field 'hideRl'", RelativeLayout.class);
    target.showLl = Utils.findRequiredViewAsType(source, R.id.showLl, "field 'showLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // target is set to null on the first unbind, so a second call lands here and throws instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views after teardown.
    target.chat_layout = null;
    target.backIv = null;
    target.title = null;
    target.shouTv = null;
    target.tv1 = null;
    target.tv2 = null;
    target.hideRl = null;
    target.showLl = null;
  }
}
