package com.syrelia.financeplatform.interfaces;

/**
 * A chat message was entered.
 */
public interface OnMsgInputListener {
    void msginput(String msg);
}
