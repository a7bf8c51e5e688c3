/*
 * A TakeoutTagListener subclass with only a constructor; it gives TriggerAdapter's click handler a
 * type bound to the map fragment, while tag handling is inherited.
 */
package app.core.ui.feature.takeout.map;

import core.app.ui.feature.takeout.listener.TakeoutTagListener;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** A category tag of the trigger sheet (see TagClickListener): the list of its shops. */
public class TriggerClickListener extends TakeoutTagListener {
    public TriggerClickListener(TakeoutShopsMapFragment fragment) {
        super(fragment);
    }
}
