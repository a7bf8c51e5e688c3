/*
 * Smoothly scrolls the screen's list to a position fixed when the action is built.
 */
package app.core.presentation.review.user;

import com.privalio.presentation.model.ListItem;

import java.util.List;

import com.privalio.presentation.ui.review.user.UserReviewActivity;

/** Scrolls the list to its last row (the loading row). */
public class ScrollToLastItemAction implements Runnable {

    private final UserReviewActivity activity;
    private final List<ListItem> items;
    private final int lastPosition;

    public ScrollToLastItemAction(UserReviewActivity activity, List<ListItem> items, int lastPosition) {
        this.activity = activity;
        this.items = items;
        this.lastPosition = lastPosition;
    }

    @Override
    public void run() {
        // Unlike ScrollToBottomAction, the target doesn't follow later list changes, and the
        // scroll is animated.
        activity.recyclerView.smoothScrollToPosition(lastPosition);
    }
}
