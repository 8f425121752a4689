package com.syrelia.financeplatform.dialog;

import android.content.Context;

/**
 * Questionnaire prompt: with flag true a cancel / okText confirmation whose OK calls onOk, with
 * flag false a notice whose only button (okText) closes it. Same dialog as SecondConfirmDialog,
 * whose OnClickListening it shares.
 */
public class QuestionDialog extends SecondConfirmDialog {

    public QuestionDialog(Context context, String message, String okText, boolean flag) {
        super(context, message, okText, flag);
    }
}
