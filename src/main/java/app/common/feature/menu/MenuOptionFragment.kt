/*
 * Extends MenuFragment into an order page. orderable true lets the adapter take choices.
 * bindBottom adds a footer with quantity, minimum order and a total that updates on each quantity
 * tap or option change. Add checks each group's minimum, then adds directly, or first asks and
 * clears the cart when it holds another shop's menus.
 */
package app.common.feature.menu

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.core.domain.event.MenuAddEvent
import com.privalio.api.model.menu.detail.item.Menu2
import com.privalio.database.CartDatabase
import com.privalio.ui.menu.eatout.cart.CartManager
import com.privalio.util.PriceUtils
import com.renrinex.R
import org.greenrobot.eventbus.EventBus

/**
 * A menu with its option groups to choose from, the quantity (1 to 10) and the price of the
 * choice; "add" checks each group's minimum, asks before a cart of another shop is emptied, puts
 * the menu in the cart on this device, tells the shop page ([MenuAddEvent], sticky) and closes.
 */
class MenuOptionFragment : MenuFragment() {

    override val orderable: Boolean = true
    private var quantity = 1
    private var totalPriceView: TextView? = null

    override fun bindBottom(view: View, menu: Menu2) {
        // A sold-out menu keeps the plain page's sold-out bar and gets no footer or add handler.
        if (menu.isSoldOut) {
            super.bindBottom(view, menu)
            return
        }
        val footer = layoutInflater.inflate(R.layout.item_eatout_food_total_price, listView, false)
        val count = footer.findViewById<TextView>(R.id.count_textview)
        footer.findViewById<View>(R.id.count_increasing_button).setOnClickListener {
            // Stays within 1 to 10; at the edge, the tap only rewrites the same number.
            if (quantity < MAX_COUNT) quantity++
            count.text = quantity.toString()
            updateTotalPrice()
        }
        footer.findViewById<View>(R.id.count_decreasing_button).setOnClickListener {
            if (quantity > MIN_COUNT) quantity--
            count.text = quantity.toString()
            updateTotalPrice()
        }
        // A missing minimum order amount is formatted as an empty string.
        footer.findViewById<TextView>(R.id.min_order_price_tv).text =
            getString(R.string.cart_min_order_price, PriceUtils.format(response?.minOrderAmount.orEmpty()))
        totalPriceView = footer.findViewById(R.id.total_price_tv)
        listView.addFooterView(footer, null, false)
        adapter.setSelectionListener { updateTotalPrice() }
        updateTotalPrice()
        view.findViewById<View>(R.id.button_layout).visibility = View.VISIBLE
        view.findViewById<View>(R.id.sold_out_view).visibility = View.GONE
        view.findViewById<View>(R.id.add_to_cart_button).setOnClickListener { onAddClick() }
    }

    /** The price of one menu with the chosen options, times the quantity. */
    fun totalPrice(): Int {
        // 0 when the menu or its options are missing.
        val options = menu?.options ?: return 0
        var unit = 0
        // selectedOptions holds the chosen option indexes for each group, and a missing or
        // non-integer price counts as 0. Example: option 0 of group A at 8000, plus options 1 and
        // 2 of group B at 500 and 1000, give 9500; quantity 2 gives 19000.
        adapter.selectedOptions.forEachIndexed { group, chosen ->
            chosen.forEach { unit += options[group].options[it].price?.toIntOrNull() ?: 0 }
        }
        return unit * quantity
    }

    private fun updateTotalPrice() {
        totalPriceView?.text = PriceUtils.formatPrice(totalPrice().toLong())
    }

    private fun onAddClick() {
        val menu = menu ?: return
        // The first group with fewer choices than its minCount stops the add with a toast naming
        // the group and its minimum.
        menu.options.orEmpty().forEachIndexed { i, option ->
            if (adapter.selectedOptions[i].size < option.minCount) {
                (activity as? MenuDetailView)?.showToast(getString(R.string.must_choose_min_msg, option.name, option.minCount.toString()))
                return
            }
        }
        val cart = CartDatabase(requireContext())
        val cartShop = CartManager(cart).cartShopId
        // An empty cart shop id means an empty cart. A cart of any other shop is cleared only
        // after the member agrees.
        if (cartShop.isNotEmpty() && cartShop != shopNumber.toString()) {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.cart_menu_warning_message_for_cart_new)
                .setPositiveButton(R.string.put) { _, _ ->
                    CartManager(cart).clear()
                    addToCart(cart, menu)
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
            return
        }
        addToCart(cart, menu)
    }

    private fun addToCart(cart: CartDatabase, menu: Menu2) {
        // The chosen options go in as adapter indexes alongside the menu's option list; the
        // database is closed right after.
        cart.insertCartItem(shopNumber.toString(), menuNumber.toInt(), menu.name, quantity, menu.options,
            adapter.selectedOptions, menu.images, menu.isAdultOnly)
        cart.close()
        // Sticky, so the shop page still gets the event if it subscribes after this activity
        // finishes.
        EventBus.getDefault().postSticky(MenuAddEvent(shopNumber.toString(), menuNumber.toString()))
        (activity as? MenuDetailView)?.showToast(getString(R.string.added_food_to_cart))
        activity?.finish()
    }

    companion object {
        private const val MAX_COUNT = 10
        private const val MIN_COUNT = 1

        @JvmStatic
        fun newInstance(shopNumber: Long, menuId: Long) = MenuOptionFragment().apply {
            arguments = bundleOf(ARG_SHOP_NUMBER to shopNumber, ARG_MENU_NUMBER to menuId)
        }
    }
}
