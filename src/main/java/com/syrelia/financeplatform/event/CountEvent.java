package com.syrelia.financeplatform.event;

/**
 * Number of unread messages, shown as the badge of the main tab bar; 0 hides it.
 */
public class CountEvent {

    private int count;

    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
