/*
 * Callback through which the shop list adapter hands an ad note tap to its screen.
 */
package app.main.presentation.ui.shop.list.adapter;

import android.view.View;

/** A shop list's ad note asked for (the "?" of a section header): the note, at that icon. */
public interface AdInteractionListener {
    void onAdInfoClick(View anchor, String adText);
}
