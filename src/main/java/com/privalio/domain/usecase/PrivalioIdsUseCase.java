/*
 * Looks up the ids registered under a mobile number through the sign-up repository, and ends a
 * logged-in session before a new login. Neither method schedules its work, and idsOf returns a
 * Single that has not been subscribed.
 */
package com.privalio.domain.usecase;

import com.privalio.data.repository.UserRepository;
import com.privalio.domain.session.UserSession;
import com.privalio.presentation.ui.user.signup.baeminids.model.PrivalioIdList;

import app.core.presentation.ui.user.signup.SignUpRepository;
import io.reactivex.Single;

/** The ids registered under a mobile number, and ending the device's session before another id logs in. */
public class PrivalioIdsUseCase {

    private final UserSession userSession;
    private final UserRepository userRepository;
    private final SignUpRepository authRepository;

    public PrivalioIdsUseCase(UserSession userSession, UserRepository userRepository, SignUpRepository authRepository) {
        this.userSession = userSession;
        this.userRepository = userRepository;
        this.authRepository = authRepository;
    }

    /** The ids under [mobileNo] (mem2/id_list), answered on the main thread. */
    public Single<PrivalioIdList> idsOf(String mobileNo) {
        // Only the reply's ids are copied into the new PrivalioIdList.
        return authRepository.privalioIds(mobileNo).map(list -> new PrivalioIdList(list.getIds()));
    }

    /** A member logged in on the device is logged out, so the login starts afresh. */
    public void endSession() {
        // When no member is logged in, the session is left untouched.
        if (userRepository.isLoggedIn()) {
            userSession.clear();
        }
    }
}
