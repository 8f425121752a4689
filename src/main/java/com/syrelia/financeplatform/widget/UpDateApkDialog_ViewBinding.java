/*
 * Connects UpDateApkDialog's update button and cancel image to views in the inflated layout by id,
 * failing with an exception if either is missing or of another class, and sets both fields back to
 * null in unbind.
 */
package com.syrelia.financeplatform.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

public class UpDateApkDialog_ViewBinding implements Unbinder {
  private UpDateApkDialog target;

  public UpDateApkDialog_ViewBinding(UpDateApkDialog target, View source) {
    this.target = target;

    target.btn_update_apk = Utils.findRequiredViewAsType(source, R.id.btn_update_apk, "field 'btn_update_apk'", Button.class);
    target.iv_update_cancel = Utils.findRequiredViewAsType(source, R.id.iv_update_cancel, "field 'iv_update_cancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    UpDateApkDialog target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_update_apk = null;
    target.iv_update_cancel = null;
  }
}
