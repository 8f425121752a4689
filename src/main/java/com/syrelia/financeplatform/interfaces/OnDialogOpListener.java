package com.syrelia.financeplatform.interfaces;

/**
 * An option of an order dialog was chosen: 1 pin, 2 delete, 3 cancel the order.
 */
public interface OnDialogOpListener {
    void onOption(int opType, int position);
}
