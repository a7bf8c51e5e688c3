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
}
