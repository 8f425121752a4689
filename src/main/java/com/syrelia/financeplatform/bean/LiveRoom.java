/*
 * Holds one live product of a teacher, with id, title, summary and cover image read through
 * getters only.
 */
package com.syrelia.financeplatform.bean;

/**
 * A live product of the teacher.
 */
public class LiveRoom {

    public String id;
    public String title;
    public String generalize;
    public String productionImg;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getGeneralize() {
        return generalize;
    }

    public String getProductionImg() {
        return productionImg;
    }
}
