/*
 * Connects ConfirmHintDialog's two buttons and two text views to an inflated layout and releases
 * them again, acting as the Unbinder that ButterKnife.bind returns.
 */
package com.syrelia.financeplatform.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

public class ConfirmHintDialog_ViewBinding implements Unbinder {
  private ConfirmHintDialog target;

  @UiThread
  public ConfirmHintDialog_ViewBinding(ConfirmHintDialog target, View source) {
    this.target = target;

    // Each field is looked up by id and cast to its type. If a view is missing, ButterKnife throws
    // with the quoted field name in the message.
    target.btn_confirm_submit = Utils.findRequiredViewAsType(source, R.id.btn_confirm_submit, "field 'btn_confirm_submit'", Button.class);
    target.btn_confirm_cancel = Utils.findRequiredViewAsType(source, R.id.btn_confirm_cancel, "field 'btn_confirm_cancel'", Button.class);
    target.tv_confirm_title = Utils.findRequiredViewAsType(source, R.id.tv_confirm_title, "field 'tv_confirm_title'", TextView.class);
    target.tv_confirm_hint = Utils.findRequiredViewAsType(source, R.id.tv_confirm_hint, "field 'tv_confirm_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmHintDialog target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields are nulled, which drops the dialog's references to the views.
    target.btn_confirm_submit = null;
    target.btn_confirm_cancel = null;
    target.tv_confirm_title = null;
    target.tv_confirm_hint = null;
  }
}
