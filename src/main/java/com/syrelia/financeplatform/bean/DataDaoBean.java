/*
 * Pairs a sector name with a main-order net amount, both kept as strings.
 */
package com.syrelia.financeplatform.bean;

public class DataDaoBean {

    public String sector;
    public String mainOrderNetAMTBBD;
}
