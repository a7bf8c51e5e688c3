/*
 * Builds a fresh header map on every get call, so a login or logout shows on the next page load
 * without any caching.
 */
package app.core.presentation.web.internal.client.header;

import java.util.HashMap;
import java.util.Map;

import app.core.presentation.ui.common.view.util.ViewUtils;
import com.privalio.presentation.ui.user.login.LoginSession;
import shared.app.ui.web.internal.client.header.HeaderProvider;

/**
 * The headers every page load of the app carries: who asks, in which language, and the logged-in
 * member's token (so member pages such as the coupon box and points open already logged in).
 */
public class DefaultHeaderClient implements HeaderProvider {

    @Override
    public Map<String, String> get() {
        // A new map per call; callers may change it without affecting later calls.
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Requested-With-App", "com.renrinex");
        headers.put("Accept-Language", "ko-KR");
        String token = LoginSession.token(ViewUtils.context());
        // Authorization is added only when a session token exists; logged-out loads carry just the
        // two fixed headers.
        if (token != null) {
            headers.put("Authorization", "Bearer " + token);
        }
        return headers;
    }
}
