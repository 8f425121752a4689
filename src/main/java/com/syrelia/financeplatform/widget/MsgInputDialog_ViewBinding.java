/*
 * Connects MsgInputDialog's input field, send text, send row and outer area to views in the
 * inflated layout, and releases them in unbind. The dialog registers listeners on all four fields
 * in initView, so they must be found before that runs.
 */
package com.syrelia.financeplatform.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

public class MsgInputDialog_ViewBinding implements Unbinder {
  private MsgInputDialog target;

  public MsgInputDialog_ViewBinding(MsgInputDialog target, View source) {
    this.target = target;

    target.et_live_content = Utils.findRequiredViewAsType(source, R.id.et_live_content, "field 'et_live_content'", EditText.class);
    target.tv_live_send = Utils.findRequiredViewAsType(source, R.id.tv_live_send, "field 'tv_live_send'", TextView.class);
    target.ll_live_send = Utils.findRequiredViewAsType(source, R.id.ll_live_send, "field 'll_live_send'", LinearLayout.class);
    target.rl_live_area = Utils.findRequiredViewAsType(source, R.id.rl_live_area, "field 'rl_live_area'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MsgInputDialog target = this.target;
    // Throws on a second call; target is nulled before the fields so a repeat is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_live_content = null;
    target.tv_live_send = null;
    target.ll_live_send = null;
    target.rl_live_area = null;
  }
}
