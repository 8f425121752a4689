package com.syrelia.financeplatform.bean;

/**
 * One service type an analyst can apply for. select is set on the client, not sent by the server.
 */
public class ApplyType {

    public String typeName;
    public boolean select;

    public String getTypeName() {
        return typeName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
