/*
 * Eager singleton that rebuilds the session from the stored login on every read and pushes it into
 * a BehaviorSubject. Subscribers therefore get a new SessionState each time getSession or
 * getSessionState is called, even when nothing changed. As a CategoryStore it forwards both calls
 * to CategoryRepository, so the two stores share one set of options.
 */
package com.privalio.domain.model;

import com.privalio.domain.category.CategoryRepository;
import com.privalio.domain.category.CategoryStore;
import com.privalio.domain.session.SessionState;
import com.privalio.user.UserInfo;
import com.renrinex.BDApplication;

import io.reactivex.subjects.BehaviorSubject;

/** The member's session as the classic screens read it: the signed-in member kept by the login (UserInfo). */
public final class SessionManager implements CategoryStore {

    private static final SessionManager INSTANCE = new SessionManager();

    private final BehaviorSubject<SessionState> session = BehaviorSubject.create();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** The current session, read again from the kept login each time it is asked for. */
    public BehaviorSubject<SessionState> getSession() {
        // A new UserInfo is built on every call, so the login's current stored state is read each
        // time.
        UserInfo userInfo = new UserInfo(BDApplication.instance, 0);
        // When isLoggedIn is false, the member number is replaced by an empty string, and the
        // BehaviorSubject replays this latest state to anyone who subscribes later.
        session.onNext(new SessionState(userInfo.isLoggedIn() ? userInfo.getMemberNo() : ""));
        return session;
    }

    /** The same session, as the shop lists read it. */
    public BehaviorSubject<SessionState> getSessionState() {
        return getSession();
    }

    /** The options of the category shop lists the member uses now (kept by {@link CategoryRepository}). */
    @Override
    public CategoryResult getCategoryResult() {
        return CategoryRepository.getInstance().getCategoryResult();
    }

    @Override
    public void saveCategoryResult(CategoryResult categoryResult) {
        CategoryRepository.getInstance().saveCategoryResult(categoryResult);
    }
}
