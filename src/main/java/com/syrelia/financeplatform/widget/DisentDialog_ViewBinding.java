/*
 * Connects DisentDialog's cancel text and three action rows to an inflated layout and releases
 * them again, acting as the Unbinder that ButterKnife.bind returns.
 */
package com.syrelia.financeplatform.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

public class DisentDialog_ViewBinding implements Unbinder {
  private DisentDialog target;

  @UiThread
  public DisentDialog_ViewBinding(DisentDialog target, View source) {
    this.target = target;

    // Each view is looked up by id and cast to its type. If a view is missing, ButterKnife throws
    // with the quoted field name.
    target.tv_dialog_cancel = Utils.findRequiredViewAsType(source, R.id.tv_dialog_cancel, "field 'tv_dialog_cancel'", TextView.class);
    target.ll_dialog_top = Utils.findRequiredViewAsType(source, R.id.ll_dialog_top, "field 'll_dialog_top'", LinearLayout.class);
    target.ll_dialog_del = Utils.findRequiredViewAsType(source, R.id.ll_dialog_del, "field 'll_dialog_del'", LinearLayout.class);
    target.ll_dialog_cancel = Utils.findRequiredViewAsType(source, R.id.ll_dialog_cancel, "field 'll_dialog_cancel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisentDialog target = this.target;
    // target is nulled before the fields, so unbinding twice throws rather than repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The four fields are set to null, which drops the dialog's references to the views.
    target.tv_dialog_cancel = null;
    target.ll_dialog_top = null;
    target.ll_dialog_del = null;
    target.ll_dialog_cancel = null;
  }
}
