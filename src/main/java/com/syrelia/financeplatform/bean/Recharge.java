package com.syrelia.financeplatform.bean;

/**
 * A preset amount on the recharge and reward screens.
 */
public class Recharge {

    public String money;
    public boolean check;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
