/*
 * Holds a single binding-variable id, _all, set to 0.
 */
package com.syrelia.financeplatform;

public class BR {
    public static final int _all = 0;
}
