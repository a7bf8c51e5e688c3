/*
 * A keyboard listener for the profile screen. It scrolls the container to the focused field when
 * the keyboard opens and clears the nickname field's focus when the keyboard closes.
 */
package app.core.feature.user.profile;

import android.view.View;

import com.privalio.ui.user.profile.UserProfileActivity;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

/** With the keyboard open the field being typed in is scrolled into sight; once it closes, the nickname field lets go of the focus. */
public final class KeyboardVisibilityListener implements KeyboardVisibilityEventListener {

    private final UserProfileActivity activity;

    public KeyboardVisibilityListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(boolean isOpen) {
        if (isOpen) {
            View focused = activity.getCurrentFocus();
            // With no focused view nothing scrolls; the scroll is vertical only, to the activity's
            // offset for that view.
            if (focused != null) {
                activity.mContainerScrollview.smoothScrollTo(0, activity.getScrollOffset(focused));
            }
        } else {
            activity.mNicknameEditText.clearFocus();
        }
    }
}
