/*
 * Defines a javax.inject scope annotation that bindings and injection components can carry to
 * share one lifetime.
 */
package com.syrelia.financeplatform.mvp.scopes;

import javax.inject.Scope;

@Scope
public @interface UserScope {
}
