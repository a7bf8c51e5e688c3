/*
 * A tap anywhere on the location row flips the box itself, then reports the new tick to the
 * presenter, which explains the rule when the box was unticked.
 */
package core.app.ui.feature.tutorial

import android.view.View
import com.privalio.presentation.ui.tutorial.TutorialFragment

/** A tap on the tutorial's location box: ticks or unticks it and tells the presenter. */
class LocationCheckListener(private val fragment: TutorialFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The toggle comes first, so isChecked below is already the state the member now sees.
        fragment.locationCheckBox.toggle()
        fragment.presenter.onLocationChecked(fragment.locationCheckBox.isChecked)
    }
}
