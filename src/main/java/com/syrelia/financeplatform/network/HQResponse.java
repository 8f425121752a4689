/*
 * Serializable response holder whose five public fields all share one payload type T, so one
 * parameterized type can carry any of these keys.
 */
package com.syrelia.financeplatform.network;

import java.io.Serializable;

public class HQResponse<T> implements Serializable {
    public T allTheStocks;
    public T data;
    public T dataDao;
    public T rows;
    public T tables;
}
