/*
 * Empty marker type with no fields, so only its type carries meaning.
 */
package com.syrelia.financeplatform.event;

public class ExitEvent {
    public ExitEvent() {
    }
}
