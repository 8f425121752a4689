/*
 * Empty marker type with no fields, so only its type carries meaning.
 */
package com.syrelia.financeplatform.event;

/**
 * 评价
 */
public class PingJiaEvent {
    public PingJiaEvent() {
    }
}
