/*
 * Declares an empty type with no fields or methods.
 */
package com.syrelia.financeplatform.bean;

public class MineFollow
{
}
