/*
 * Immutable wrapper for one int code, fixed at construction.
 */
package com.syrelia.financeplatform.bean;

public class MainMessage {

    private int message;

    public MainMessage(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }

}
