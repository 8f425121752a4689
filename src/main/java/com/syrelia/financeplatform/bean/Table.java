/*
 * Stores each quote and money-flow field as a list of strings rather than as a single value, and
 * can nest another Table. Java serialization of it only succeeds if the list implementations it
 * holds are serializable too.
 */
package com.syrelia.financeplatform.bean;

import java.io.Serializable;
import java.util.List;

public class Table implements Serializable {

    public List<String> sector;
    public List<String> mainOrderNetAMTBBD;
    public List<String> changeRatio;
    public List<String> amount;
    public List<String> date;
    public List<String> open;
    public List<String> preClose;
    public List<String> high;
    public List<String> latest;
    public List<String> low;
    public List<String> volume;
    public List<String> turnoverRatio;
    public List<String> change;
    public Table table;
}
