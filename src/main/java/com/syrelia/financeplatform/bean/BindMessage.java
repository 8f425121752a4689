package com.syrelia.financeplatform.bean;

/**
 * EventBus event holding one int that only the constructor sets.
 */
public class BindMessage {

    private int message;

    public BindMessage(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }

}
