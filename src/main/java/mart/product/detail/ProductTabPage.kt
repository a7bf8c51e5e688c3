/*
 * Implemented by the product detail's web and review tab fragments.
 */
package mart.product.detail

/** A tab page of the product detail, told when it shows and hides ([byLifecycle]: the screen paused or resumed). */
interface ProductTabPage {
    fun onShow(byLifecycle: Boolean)
    fun onHide(byLifecycle: Boolean)
}
