/*
 * Carries one codes string, set and read only through its accessors.
 */
package com.syrelia.financeplatform.bean;

public class TimeReq {
    private String codes;
    public void setCodes(String codes) {
        this.codes = codes;
    }

    public String getCodes() {
        return codes;
    }
}
