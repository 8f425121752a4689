package com.syrelia.financeplatform.bean;

/**
 * A buyer the teacher can chat with. read is set on the client.
 */
public class ImProductMsg {

    public String phone;
    public String nickName;
    public String headimg;
    public boolean read;

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadimg() {
        return headimg;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
