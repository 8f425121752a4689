/*
 * Empty public class with no fields or methods.
 */
package com.syrelia.financeplatform;

public class DataBindingTriggerClass {
}
