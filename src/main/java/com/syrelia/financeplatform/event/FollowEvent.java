package com.syrelia.financeplatform.event;

/**
 * No fields; receivers react only to the event type.
 */
public class FollowEvent {

    public FollowEvent() {
    }
}
