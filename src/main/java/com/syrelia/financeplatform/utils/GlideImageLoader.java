/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.syrelia.financeplatform.utils;

public class GlideImageLoader {
}
