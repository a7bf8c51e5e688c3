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

    public boolean isLoggedIn() {
        return !userId.isEmpty();
    }
}
