/*
 * Holds one boolean flag, isGo, which is false when built with the no-argument constructor.
 */
package com.syrelia.financeplatform.event;

public class BuyOrderEvent {
    private boolean isGo;

    public BuyOrderEvent() {
        isGo = false;
    }

    public BuyOrderEvent(boolean isGo) {
        this.isGo = isGo;
    }

    public boolean isGo() {
        return isGo;
    }

    public void setGo(boolean go) {
        isGo = go;
    }
}
