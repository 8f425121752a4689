package com.syrelia.financeplatform.interfaces;

/**
 * A reply was asked for on a comment.
 */
public interface OnCommReplyListener {
    void onReply(String commId, String commName);
}
