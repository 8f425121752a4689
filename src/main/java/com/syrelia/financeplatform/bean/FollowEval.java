package com.syrelia.financeplatform.bean;

/**
 * A comment under a post. remarks is encoded text.
 */
public class FollowEval {

    public String name;
    public String remarks;

    public String getName() {
        return name;
    }

    public String getRemarks() {
        return remarks;
    }
}
