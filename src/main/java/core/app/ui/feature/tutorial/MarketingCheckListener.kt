/*
 * A tap on the marketing row flips the box, then reports the new tick to the presenter, which asks
 * again when the box was unticked.
 */
package core.app.ui.feature.tutorial

import android.view.View
import com.privalio.presentation.ui.tutorial.TutorialFragment

/** A tap on the tutorial's marketing box: ticks or unticks it and tells the presenter. */
class MarketingCheckListener(private val fragment: TutorialFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.marketingCheckBox.toggle()
        fragment.presenter.onMarketingChecked(fragment.marketingCheckBox.isChecked)
    }
}
