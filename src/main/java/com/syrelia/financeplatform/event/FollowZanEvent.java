/*
 * Plain holder for two String values, isAttention and attention. They are filled by the
 * two-argument constructor or the setters, and the no-argument constructor leaves both null.
 */
package com.syrelia.financeplatform.event;

public class FollowZanEvent {

    private String isAttention;
    private String attention;

    public FollowZanEvent() {
    }

    public FollowZanEvent(String isAttention, String attention) {
        this.isAttention = isAttention;
        this.attention = attention;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }
}
