package com.syrelia.financeplatform.bean;

/**
 * EventBus event holding one int that only the constructor sets.
 */
public class PayMessage {

    private int message;

    public PayMessage(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }

}
