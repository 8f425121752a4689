package com.syrelia.financeplatform.bean;

/**
 * EventBus event: message 0 carries the id of the lecturer a question is put to.
 */
public class QuestionMessage {

    private int message;
    private String id;

    public QuestionMessage(int message, String id) {
        this.message = message;
        this.id = id;
    }

    public int getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

}
