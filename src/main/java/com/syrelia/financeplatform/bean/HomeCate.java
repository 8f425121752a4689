package com.syrelia.financeplatform.bean;

/**
 * A home page category tab.
 */
public class HomeCate {

    public String category;
    public int id;

    public String getCategory() {
        return category;
    }

    public int getId() {
        return id;
    }
}
