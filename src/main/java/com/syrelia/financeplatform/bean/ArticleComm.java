/*
 * Holds one comment as the server sends it. It has public fields and getters but no setters, so
 * any change goes through the fields.
 */
package com.syrelia.financeplatform.bean;

import java.util.ArrayList;

/**
 * A comment under a dynamic, with its replies in list.
 */
public class ArticleComm {

    public String id;
    public String name;
    public String headImg;
    public String remarks;
    /**
     * Has no initializer, unlike the reply lists in DisentDisc, Follow and HoursNews. It stays
     * null unless something assigns it, so check it before iterating.
     */
    public ArrayList<ArticleCommReply> list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getRemarks() {
        return remarks;
    }

    public ArrayList<ArticleCommReply> getList() {
        return list;
    }
}
