/*
 * The user id is fixed at construction, with null turned into empty, so isLoggedIn is false for
 * both. getUserInfo returns this same object. getUser builds a new UserAccount on each call,
 * reading the current address at that moment.
 */
package com.privalio.domain.session;

/** Who uses the app now: the member number, empty for a guest. */
public class SessionState {

    private final String userId;

    public SessionState(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    public String getUserId() {
        return userId;
    }

    /** The session's user (this state: its member number is the user id). */
    public SessionState getUserInfo() {
        return this;
    }

    public boolean isLoggedIn() {
        return !userId.isEmpty();
    }

    /** The user: the member number and the address the lists are for (the kept one). */
    public com.privalio.domain.model.UserAccount getUser() {
        return new com.privalio.domain.model.UserAccount(userId,
                com.privalio.data.repository.source.address.AddressDataSource.getInstance().getCurrentAddress());
    }
}
