/*
 * The box is toggled before its state is read, so the presenter gets the value after the tap, not
 * the value before it.
 */
package core.app.ui.feature.tutorial

import android.view.View
import com.privalio.presentation.ui.tutorial.TutorialFragment

/** A tap on the tutorial's allAgree box: ticks or unticks it and tells the presenter. */
class AllAgreeCheckListener(private val fragment: TutorialFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.allAgreeCheckBox.toggle()
        fragment.presenter.onAllAgreeChecked(fragment.allAgreeCheckBox.isChecked)
    }
}
