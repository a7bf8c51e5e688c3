/*
 * A global layout listener that copies the scroll view's height into the content view's minimum
 * height. It runs again after every layout pass, so the content follows the scroll view when that
 * view changes size.
 */
package app.core.feature.user.profile;

import android.view.ViewTreeObserver;

import com.app.widget.ViewWrapper;
import com.privalio.ui.user.profile.UserProfileActivity;

/** Keeps the scroll content at least as tall as the scroll view, so that logout and unregister sit at the bottom of a short page. */
public final class ScrollContentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final UserProfileActivity activity;
    private final ViewWrapper content;

    public ScrollContentLayoutListener(UserProfileActivity activity, ViewWrapper content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onGlobalLayout() {
        int height = activity.mContainerScrollview.getHeight();
        // A height of 0 means the scroll view is not measured yet, so it is skipped. The
        // inequality stops a repeat: setMinimumHeight requests a new layout, which would call this
        // listener again.
        if (height > 0 && content.getWrappedView().getMinimumHeight() != height) {
            content.getWrappedView().setMinimumHeight(height);
        }
    }
}
