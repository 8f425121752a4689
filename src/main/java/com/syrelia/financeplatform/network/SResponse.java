package com.syrelia.financeplatform.network;

import java.io.Serializable;

/**
 * Retrofit reply whose code is read as text ("1" or "200" means success, depending on the
 * endpoint); a numeric code in the JSON is read as its text.
 */
public class SResponse<T> implements Serializable {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
