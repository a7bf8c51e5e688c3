/*
 * Puts the screen in its no-reviews state, using the fail view to carry the empty message and
 * hiding its button before showing it.
 */
package app.core.presentation.review.user;

import android.view.View;

import com.privalio.presentation.model.ListItem;

import java.util.ArrayList;

import com.privalio.presentation.ui.review.user.UserReviewActivity;

/** No reviews: the list stays empty and the fail view tells so, without a retry. */
public class ShowEmptyViewAction implements Runnable {

    private final UserReviewActivity activity;

    public ShowEmptyViewAction(UserReviewActivity activity) {
        this.activity = activity;

    }

    @Override
    public void run() {
        activity.adapter.setItems(new ArrayList<ListItem>());
        // setItems only swaps the list, so this notify is what clears the rows already on screen.
        activity.adapter.notifyDataSetChanged();
        activity.dataLoadingFailView.setButtonVisibility(View.GONE);
        activity.dataLoadingFailView.show();
    }
}
