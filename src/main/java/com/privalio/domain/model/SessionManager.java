package com.privalio.domain.model;

import com.privalio.domain.session.SessionState;
import com.privalio.user.UserInfo;
import com.renrinex.BDApplication;

import io.reactivex.subjects.BehaviorSubject;

/** The member's session as the classic screens read it: the signed-in member kept by the login (UserInfo). */
public final class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private final BehaviorSubject<SessionState> session = BehaviorSubject.create();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** The current session, read again from the kept login each time it is asked for. */
    public BehaviorSubject<SessionState> getSession() {
        UserInfo userInfo = new UserInfo(BDApplication.instance, 0);
        session.onNext(new SessionState(userInfo.isLoggedIn() ? userInfo.getMemberNo() : ""));
        return session;
    }
}
