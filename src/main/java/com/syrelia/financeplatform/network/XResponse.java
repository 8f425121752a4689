package com.syrelia.financeplatform.network;

import java.io.Serializable;

/**
 * Retrofit reply whose code is a number (1 or 0 means success, depending on the endpoint).
 */
public class XResponse<T> implements Serializable {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
