package com.syrelia.financeplatform.bean;

/**
 * A comment under a news flash.
 */
public class HoursNewsEval {

    public String accountInfoName;
    public String content;

    public String getAccountInfoName() {
        return accountInfoName;
    }

    public String getContent() {
        return content;
    }
}
