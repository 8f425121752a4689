/*
 * Plain holder for two String values, isAttention and attention. They are filled by the
 * two-argument constructor or the setters, and the no-argument constructor leaves both null.
 */
package com.syrelia.financeplatform.event;

public class AttentionEvent {

    private String isAttention;
    private String attention;

    public AttentionEvent() {
    }

    public AttentionEvent(String isAttention, String attention) {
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
