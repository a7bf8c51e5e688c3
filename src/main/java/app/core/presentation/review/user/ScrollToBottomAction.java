/*
 * Jumps the screen's list, without animation, to the last position of the given list.
 */
package app.core.presentation.review.user;

import com.privalio.presentation.model.ListItem;

import java.util.List;

import com.privalio.presentation.ui.review.user.UserReviewActivity;

/** Scrolls the list to its end. */
public class ScrollToBottomAction implements Runnable {

    private final UserReviewActivity activity;
    private final List<ListItem> items;

    public ScrollToBottomAction(UserReviewActivity activity, List<ListItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        // The size is read when the action runs, not when it is built, so rows added to the same
        // list in between are counted.
        activity.recyclerView.scrollToPosition(items.size() - 1);
    }
}
