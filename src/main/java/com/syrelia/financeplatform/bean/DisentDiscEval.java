/*
 * Pairs the author name of a reply with its text, exposed through getters only.
 */
package com.syrelia.financeplatform.bean;

/**
 * A reply under a DisentDisc.
 */
public class DisentDiscEval {

    public String nickName;
    public String replyContent;

    public String getNickName() {
        return nickName;
    }

    public String getReplyContent() {
        return replyContent;
    }
}
