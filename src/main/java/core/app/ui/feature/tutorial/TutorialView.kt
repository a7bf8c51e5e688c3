/*
 * The screen side of the consent step: TutorialPresenter calls these to set the boxes and the
 * start button and to show its dialogs, errors and terms page.
 */
package core.app.ui.feature.tutorial

/** The consent step of the tutorial, as [TutorialPresenter] drives it. */
interface TutorialView {
    fun checkAllCheckBoxes()
    fun uncheckAllCheckBoxes()
    fun enableStartButton()
    fun disableStartButton()
    fun setAllAgreeChecked(checked: Boolean)
    fun showLocationDialog()
    fun showMarketingDialog()
    fun showError(errorMessage: String)
    fun showTermsDialog(termsUrl: String)
}
