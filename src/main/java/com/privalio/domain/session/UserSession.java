/*
 * Holds no state of its own: each call asks LoginSession with ViewUtils's context. isLoggedIn
 * therefore reads the stored login afresh every time, including right after clear.
 */
package com.privalio.domain.session;

import com.privalio.presentation.ui.user.login.LoginSession;

import app.core.presentation.ui.common.view.util.ViewUtils;

/** The member logged in on this device (what the login kept), as one session. */
public final class UserSession {

    private static final UserSession INSTANCE = new UserSession();

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return LoginSession.isLoggedIn(ViewUtils.context());
    }

    /** Ends the session: the device keeps no member. */
    public void clear() {
        LoginSession.clear(ViewUtils.context());
    }
}
