package com.syrelia.financeplatform.bean;

/**
 * One line of the live chat: who sent it and the text.
 */
public class GroupMsg {

    public String name;
    public String txt;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
