/*
 * Connects AuthTypeDialog's three view fields to the views of an inflated layout and clears them
 * again, acting as the Unbinder that ButterKnife.bind returns.
 */
package com.syrelia.financeplatform.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weigan.loopview.LoopView;
import com.syrelia.financeplatform.R;

public class AuthTypeDialog_ViewBinding implements Unbinder {
  private AuthTypeDialog target;

  @UiThread
  public AuthTypeDialog_ViewBinding(AuthTypeDialog target, View source) {
    this.target = target;

    // Each field is looked up by id and cast to its type. ButterKnife throws if a required view is
    // missing, and the quoted field name appears in the message.
    target.loopView__select = Utils.findRequiredViewAsType(source, R.id.loopView__select, "field 'loopView__select'", LoopView.class);
    target.tv_dialog_cancel = Utils.findRequiredViewAsType(source, R.id.tv_dialog_cancel, "field 'tv_dialog_cancel'", TextView.class);
    target.tv_dialog_confirm = Utils.findRequiredViewAsType(source, R.id.tv_dialog_confirm, "field 'tv_dialog_confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthTypeDialog target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loopView__select = null;
    target.tv_dialog_cancel = null;
    target.tv_dialog_confirm = null;
  }
}
