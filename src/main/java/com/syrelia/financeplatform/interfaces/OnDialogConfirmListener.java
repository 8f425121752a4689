package com.syrelia.financeplatform.interfaces;

/**
 * The confirm button of a dialog was pressed.
 */
public interface OnDialogConfirmListener {
    void onConfirm();
}
