/*
 * Holds the map fragment so a tag's click listener can reach the fragment's presenter through the
 * public field; it declares no methods of its own.
 */
package core.app.ui.feature.takeout.listener;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;
import com.privalio.presentation.ui.takeout.trigger.BaeminorderTagAdapter;

/** The takeout map's answer to its category tags: the map's presenter hears of each shown and tapped tag. */
public class TakeoutTagListener implements BaeminorderTagAdapter.TagListener {
    public final TakeoutShopsMapFragment fragment;

    public TakeoutTagListener(TakeoutShopsMapFragment fragment) {
        this.fragment = fragment;
    }
}
