/*
 * Wraps a UserInfo opened in private mode: login state, profile saving and logout all delegate to
 * it, while the password length rule is a static check that needs no instance.
 */
package app.core.util;

import android.content.Context;

import com.privalio.user.UserInfo;

import app.core.presentation.ui.common.view.util.ViewUtils;

/** The signed-in member kept on this device: the profile changes it keeps, logout, and the password rule. */
public class UserManager {

    public static final int PASSWORD_MIN_LENGTH = 10;
    public static final int PASSWORD_MAX_LENGTH = 20;

    private final UserInfo keptLogin;

    public UserManager(Context context) {
        // Each manager opens its own UserInfo with the given context.
        keptLogin = new UserInfo(context, Context.MODE_PRIVATE);
    }

    /** A new password takes 10 to 20 characters. */
    public static boolean isValidPassword(String password) {
        // Both bounds are inclusive: 9 characters fail, 10 and 20 pass, 21 fail, and null fails.
        return password != null && password.length() >= PASSWORD_MIN_LENGTH && password.length() <= PASSWORD_MAX_LENGTH;
    }

    public boolean isLoggedIn() {
        return keptLogin.isLoggedIn();
    }

    public void saveProfile(String nickname, String photoUrl) {
        keptLogin.saveProfile(nickname, photoUrl);
    }

    public void logout() {
        keptLogin.clear();
    }

    /** A failure nobody waits for (such as reading a picked photo) is only logged. */
    public void handleError(Throwable error) {
        ViewUtils.log(1, "user task failed", error);
    }
}
