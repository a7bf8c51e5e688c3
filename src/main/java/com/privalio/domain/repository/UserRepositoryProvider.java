/*
 * Makes a new UserRepository on every call from ViewUtils's context; each instance keeps only the
 * application context.
 */
package com.privalio.domain.repository;

import app.core.presentation.ui.common.view.util.ViewUtils;

/** The member data repository of the running application. */
public final class UserRepositoryProvider {

    private UserRepositoryProvider() {
    }

    public static UserRepository provide() {
        return new UserRepository(ViewUtils.context());
    }
}
