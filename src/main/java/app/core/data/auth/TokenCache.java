/*
 * Builds a new UserInfo on every call, so each read goes back to storage rather than to a copy
 * held here.
 */
package app.core.data.auth;

import android.content.Context;

import com.privalio.user.UserInfo;

/** The member's kept login token (the one TokenRepository renews). */
public class TokenCache {

    private final Context context;

    public TokenCache(Context context) {
        this.context = context;
    }

    public String getAccessToken() {
        return new UserInfo(context, Context.MODE_PRIVATE).getToken();
    }
}
