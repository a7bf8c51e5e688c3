/*
 * Sends a tapped tag to the map presenter, which it reaches through the TakeoutTagListener's
 * fragment field.
 */
package core.app.ui.feature.takeout.trigger;

import android.view.View;

import com.privalio.presentation.ui.takeout.trigger.BaeminorderTagAdapter;

import core.app.ui.feature.takeout.listener.TakeoutTagListener;

/** A category tag tapped: the map's presenter opens the list of its shops. */
public class TagClickListener implements View.OnClickListener {
    public final BaeminorderTagAdapter.TagListener listener;
    public final TagItem tag;

    public TagClickListener(BaeminorderTagAdapter.TagListener listener, TagItem tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        // Any other TagListener, or a null one, makes the tap do nothing, since instanceof is
        // false for null.
        if (listener instanceof TakeoutTagListener) {
            ((TakeoutTagListener) listener).fragment.presenter.onTagClicked(tag);
        }
    }
}
