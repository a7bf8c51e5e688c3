/*
 * Builds a new AccountRepository on every call from the context that ViewUtils gives, so callers
 * never share one instance.
 */
package com.privalio.domain.account;

import app.core.presentation.ui.common.view.util.ViewUtils;

/** The account repository of the running application. */
public final class AccountRepositoryProvider {

    private AccountRepositoryProvider() {
    }

    public static AccountRepository provide() {
        return new AccountRepository(ViewUtils.context());
    }
}
