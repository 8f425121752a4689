package com.syrelia.financeplatform.event;

/**
 * The risk type computed by the questionnaire (保守型 … 激进型).
 */
public class QuestionEvent {

    private String types;

    public QuestionEvent(String types) {
        this.types = types;
    }

    public String getTypes() {
        return types;
    }
}
