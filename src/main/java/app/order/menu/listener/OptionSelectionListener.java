/*
 * Both callbacks default to doing nothing, so an implementer overrides only the kind of option it
 * handles.
 */
package app.order.menu.listener;

import app.order.menu.option.model.NormalOption;
import app.order.menu.option.model.OptionItem;

/** Told when a row of an option list is tapped. */
public interface OptionSelectionListener {

    default void onEssentialOptionClick(OptionItem optionItem) {
    }

    default void onNormalOptionClick(NormalOption normalOption) {
    }
}
