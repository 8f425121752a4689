package com.syrelia.financeplatform.bean;

/**
 * A reply under an ArticleComm. remarks is encoded text.
 */
public class ArticleCommReply {

    public String name;
    public String remarks;

    public String getName() {
        return name;
    }

    public String getRemarks() {
        return remarks;
    }
}
