/*
 * A Runnable built with a saved nickname. It writes the nickname back into the nickname field and
 * puts the cursor at its end.
 */
package app.core.feature.user.profile;

import com.privalio.ui.user.profile.UserProfileActivity;

/** Puts back the nickname being typed before the screen was recreated. */
public final class RestoreNicknameRunnable implements Runnable {

    private final UserProfileActivity activity;
    private final String nickname;

    public RestoreNicknameRunnable(UserProfileActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void run() {
        // A null nickname means nothing was saved and leaves the field as it is; an empty string
        // clears it.
        if (nickname != null) {
            activity.mNicknameEditText.setText(nickname);
            // A selection at the length places the cursor after the last character, e.g. 4 for
            // "abcd".
            activity.mNicknameEditText.setSelection(nickname.length());
        }
    }
}
