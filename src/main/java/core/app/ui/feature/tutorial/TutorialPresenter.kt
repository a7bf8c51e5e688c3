/*
 * Holds the tutorial's two consent answers and keeps the screen in step with them. start loads the
 * stored answers, the tap listeners and dialog actions report each change, and every change ends
 * in render. The complete button writes both answers and then runs onAgreed, which create wires to
 * the fragment's callback.
 */
package core.app.ui.feature.tutorial

import android.content.Context
import android.content.SharedPreferences
import com.privalio.presentation.base.mvp.BasePresenter
import com.privalio.presentation.base.mvp.BaseView
import com.privalio.presentation.ui.tutorial.TutorialFragment

/**
 * The consent step before the app's first use: the location terms must be agreed to before
 * starting (unticking them says why); the marketing notices are optional (unticking asks once
 * more). "Agree to all" ticks or unticks both and follows them. Start stores the answers and
 * closes the step with the agreement.
 */
class TutorialPresenter(
    private val view: TutorialView,
    private val preferences: SharedPreferences,
    private val onAgreed: () -> Unit
) : BasePresenter<BaseView> {

    /**
     * Only start and the check handlers set these; locationAgreed alone decides whether the start
     * button is enabled.
     */
    var locationAgreed = false
        private set
    var marketingAgreed = false
        private set

    override fun start() {
        // Both default to false, so a first run shows nothing ticked and a disabled start button.
        locationAgreed = preferences.getBoolean(KEY_LOCATION, false)
        marketingAgreed = preferences.getBoolean(KEY_MARKETING, false)
        render()
    }

    fun onLocationChecked(checked: Boolean) {
        locationAgreed = checked
        if (!checked) {
            view.showLocationDialog()
        }
        render()
    }

    fun onMarketingChecked(checked: Boolean) {
        marketingAgreed = checked
        if (!checked) {
            view.showMarketingDialog()
        }
        render()
    }

    fun onAllAgreeChecked(checked: Boolean) {
        locationAgreed = checked
        marketingAgreed = checked
        // Unlike the single-box handlers, unticking everything here shows no dialog.
        if (checked) view.checkAllCheckBoxes() else view.uncheckAllCheckBoxes()
        render()
    }

    fun onCompleteButtonClicked() {
        // Without the location answer nothing is written; the member only sees why.
        if (!locationAgreed) {
            view.showLocationDialog()
            return
        }
        // commit writes synchronously and reports success, which picks between finishing and the
        // error below; location is always stored as true here.
        val saved = preferences.edit()
            .putBoolean(KEY_LOCATION, true)
            .putBoolean(KEY_MARKETING, marketingAgreed)
            .commit()
        if (saved) onAgreed() else view.showError(ERROR_NOT_SAVED)
    }

    fun onTermsLinkClicked() {
        view.showTermsDialog(TERMS_URL)
    }

    private fun render() {
        // All-agree is ticked only when both answers are; for example, location true and marketing
        // false leaves it unticked while the start button is enabled.
        view.setAllAgreeChecked(locationAgreed && marketingAgreed)
        if (locationAgreed) view.enableStartButton() else view.disableStartButton()
    }

    override fun destroy() {
    }

    companion object {
        /**
         * Name of the private preferences file that create opens; the two keys below are stored in
         * it.
         */
        const val PREFERENCES = "tutorial_agreement"
        const val KEY_LOCATION = "location_agreed"
        const val KEY_MARKETING = "marketing_agreed"
        const val TERMS_URL = "https://www.company.example/terms/location"
        private const val ERROR_NOT_SAVED = "The agreement could not be saved."

        /** The presenter of [fragment], which finishes its host with the agreement once started. */
        @JvmStatic
        fun create(fragment: TutorialFragment, context: Context): TutorialPresenter =
            TutorialPresenter(fragment, context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)) {
                // When the fragment has no callback, the answers are still saved but nothing
                // finishes.
                fragment.callback?.finishWithAgreement()
            }
    }
}
