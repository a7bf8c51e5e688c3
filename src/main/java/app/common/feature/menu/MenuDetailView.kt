/*
 * The calls MenuDetailPresenter makes on its screen, plus the toast that MenuOptionFragment
 * reaches by casting its activity to this type.
 */
package app.common.feature.menu

/** The menu detail screen (com.privalio.ui.menu.MenuDetailActivity) as its presenter drives it. */
interface MenuDetailView {
    /** Shows the menu of a shop that takes no order here (picture, description, prices). */
    fun showMenuFragment(shopNumber: Long, menuId: Long)

    /** Shows the menu with its option groups, quantity and the add-to-cart button. */
    fun showMenuOptionFragment(shopNumber: Long, menuId: Long)

    /**
     * Shown for a failed load or a menu that cannot be found; hidden at the start of each load.
     */
    fun showLoadingFailView()
    fun hideLoadingFailView()
    fun showNetworkError()
    fun showToast(message: String)

    /** True when the screen was opened without a shared-element transition. */
    fun isViewTransitionNameBlank(): Boolean

    /**
     * Called by refresh before the new menu loads.
     */
    fun clearFragments()
}
