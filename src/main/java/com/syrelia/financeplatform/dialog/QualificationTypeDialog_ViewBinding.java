/*
 * Binds the three views of QualificationTypeDialog from a root view onto its fields, and sets them
 * back to null on unbind.
 */
package com.syrelia.financeplatform.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weigan.loopview.LoopView;
import com.syrelia.financeplatform.R;

public class QualificationTypeDialog_ViewBinding implements Unbinder {
  private QualificationTypeDialog target;

  /**
   * findRequiredViewAsType throws if an id is missing or has the wrong type, so a layout lacking
   * any of these views fails at bind time.
   */
  public QualificationTypeDialog_ViewBinding(QualificationTypeDialog target, View source) {
    this.target = target;

    target.loopView__select = Utils.findRequiredViewAsType(source, R.id.loopView__select, "field 'loopView__select'", LoopView.class);
    target.tv_dialog_cancel = Utils.findRequiredViewAsType(source, R.id.tv_dialog_cancel, "field 'tv_dialog_cancel'", TextView.class);
    target.tv_dialog_confirm = Utils.findRequiredViewAsType(source, R.id.tv_dialog_confirm, "field 'tv_dialog_confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    QualificationTypeDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which marks this binding as already unbound.
    this.target = null;

    target.loopView__select = null;
    target.tv_dialog_cancel = null;
    target.tv_dialog_confirm = null;
  }
}
