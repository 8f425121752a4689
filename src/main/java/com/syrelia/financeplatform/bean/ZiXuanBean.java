/*
 * Holds one stock quote record with its code, name, prices, volume and selection marker, and can
 * carry nested lists of the same type. It is Serializable, so the nested lists must use
 * serializable list types to pass through Java serialization.
 */
package com.syrelia.financeplatform.bean;

import java.io.Serializable;
import java.util.List;

public class ZiXuanBean implements Serializable {

    public String thscode;
    /**
     * A primitive double, unlike the string price fields, so a missing value reads as 0.0.
     */
    public double latest;
    public String securityName;
    public String change;
    public String changed;
    public String high;
    public String changeCo;
    public String changeRatio;
    public String low;
    public String open;
    public String preClose;
    public String volume;
    public String amount;
    public String turnoverRatio;
    public int isChose;
    public String twoChange;
    public String id;
    public String thsname;
    /**
     * optionalStocks and OptionalStock differ only in case and are two separate lists.
     */
    public List<ZiXuanBean> optionalStocks;
        public List<ZiXuanBean> OptionalStock;

}
