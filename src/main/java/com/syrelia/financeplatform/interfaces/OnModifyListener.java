package com.syrelia.financeplatform.interfaces;

/**
 * A new nickname was entered.
 */
public interface OnModifyListener {
    void modify(String nickName);
}
