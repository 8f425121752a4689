/*
 * Connects HintDialog's two view fields to the views in its inflated layout and clears them again
 * when unbound; the ButterKnife.bind(this, view) call in HintDialog builds it.
 */
package com.syrelia.financeplatform.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

public class HintDialog_ViewBinding implements Unbinder {
  private HintDialog target;

  public HintDialog_ViewBinding(HintDialog target, View source) {
    this.target = target;

    target.rl_dialog_cancel = Utils.findRequiredViewAsType(source, R.id.rl_dialog_cancel, "field 'rl_dialog_cancel'", RelativeLayout.class);
    target.tv_dialog_hint_content = Utils.findRequiredViewAsType(source, R.id.tv_dialog_hint_content, "field 'tv_dialog_hint_content'", TextView.class);
  }

  @Override
  public void unbind() {
    HintDialog target = this.target;
    // A second unbind is rejected instead of silently doing nothing; target is cleared before the
    // fields so the released state is recorded first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_dialog_cancel = null;
    target.tv_dialog_hint_content = null;
  }
}
