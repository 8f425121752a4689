/*
 * Connects ModifyNicknameDialog's two buttons and its text field to the views in the inflated
 * layout, and releases them in unbind. The fields named btn_dialog_photo_manage_* are bound to the
 * btn_dialog_modify_info_* ids, matching the @BindView annotations on the dialog.
 */
package com.syrelia.financeplatform.widget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

public class ModifyNicknameDialog_ViewBinding implements Unbinder {
  private ModifyNicknameDialog target;

  public ModifyNicknameDialog_ViewBinding(ModifyNicknameDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the view is not
    // of the requested class; the quoted text names the field in that message.
    target.btn_dialog_photo_manage_cancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_modify_info_cancel, "field 'btn_dialog_photo_manage_cancel'", Button.class);
    target.btn_dialog_photo_manage_confirm = Utils.findRequiredViewAsType(source, R.id.btn_dialog_modify_info_confirm, "field 'btn_dialog_photo_manage_confirm'", Button.class);
    target.et_dialog_modify_info_nickname = Utils.findRequiredViewAsType(source, R.id.et_dialog_modify_info_nickname, "field 'et_dialog_modify_info_nickname'", EditText.class);
  }

  @Override
  public void unbind() {
    ModifyNicknameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_dialog_photo_manage_cancel = null;
    target.btn_dialog_photo_manage_confirm = null;
    target.et_dialog_modify_info_nickname = null;
  }
}
