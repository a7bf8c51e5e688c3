/*
 * Tells the live-commerce screens whether a user is signed in and which name to use. The guest is
 * always signed out.
 */
package com.app.livecommerce.client.presentation.base

/** The signed-in user as the live-commerce screens see it (chat name, order try). */
interface SessionService {
    val isLoggedIn: Boolean
    val userName: String

    /** No sign-in: a guest who can watch and chat under a guest name. */
    class Guest : SessionService {
        override val isLoggedIn: Boolean = false
        override val userName: String = "guest"
    }
}
