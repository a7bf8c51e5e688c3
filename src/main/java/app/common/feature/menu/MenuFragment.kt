/*
 * Shows one menu from MenuDetailStore as a list. The list has a description header, the option
 * groups from MenuExpandableAdapter, all expanded, and a bottom bar chosen by bindBottom. The
 * store must already hold the shop's menus when the view is made; MenuDetailPresenter puts them
 * there before it shows the fragment. MenuOptionFragment overrides orderable and bindBottom to
 * take orders.
 */
package app.common.feature.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.privalio.api.model.menu.MenuResponse
import com.privalio.api.model.menu.detail.item.Menu2
import com.privalio.ui.menu.MenuExpandableAdapter
import com.renrinex.R

/**
 * One menu of a shop (arguments "ShopNumber", "MenuNumber"; the menus come from [MenuDetailStore]):
 * its picture, name, description and the prices of its option groups. This plain page takes no
 * order; [MenuOptionFragment] adds choosing, quantity and the cart.
 */
open class MenuFragment : Fragment() {

    protected var response: MenuResponse? = null
    protected var menu: Menu2? = null
    /**
     * Set only in onViewCreated once the menu is found; read by bindBottom and the subclass.
     */
    protected lateinit var adapter: MenuExpandableAdapter
    protected lateinit var listView: ExpandableListView

    /**
     * A missing argument reads as 0.
     */
    val shopNumber: Long get() = arguments?.getLong(ARG_SHOP_NUMBER) ?: 0L
    val menuNumber: Long get() = arguments?.getLong(ARG_MENU_NUMBER) ?: 0L

    /** False on this plain page: the choices are shown, not taken. */
    protected open val orderable: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_menu_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        response = MenuDetailStore.get(shopNumber)
        // With no such menu the view stays empty and listView and adapter stay unset, so nothing
        // after this point may rely on them.
        val menu = MenuDetailStore.menu(shopNumber, menuNumber) ?: return
        this.menu = menu
        view.findViewById<TextView>(R.id.menu_detail_shop_name_textview).text = response?.shopName
        listView = view.findViewById(R.id.menu_detail_listview)
        // The flag is always true on this page and, in MenuOptionFragment, true only for a
        // sold-out menu.
        adapter = MenuExpandableAdapter(requireContext(), response?.shop?.category, !orderable || menu.isSoldOut, menu.options)
        // The header, and any footer bindBottom adds, go in before setAdapter, since older
        // ListView versions reject them afterwards. The false keeps the header from being
        // selectable.
        listView.addHeaderView(descriptionHeader(menu), null, false)
        bindBottom(view, menu)
        // The adapter handles group and child clicks itself.
        listView.setOnGroupClickListener(adapter)
        listView.setOnChildClickListener(adapter)
        listView.setAdapter(adapter)
        // Every group starts expanded, so all choices show without a tap.
        for (i in 0 until adapter.groupCount) listView.expandGroup(i)
    }

    /** The button bar: only a sold-out menu shows it here, with its mark. */
    protected open fun bindBottom(view: View, menu: Menu2) {
        if (menu.isSoldOut) {
            view.findViewById<View>(R.id.button_layout).visibility = View.VISIBLE
            view.findViewById<View>(R.id.add_to_cart_button).visibility = View.GONE
            view.findViewById<View>(R.id.sold_out_view).visibility = View.VISIBLE
        }
    }

    private fun descriptionHeader(menu: Menu2): View {
        val header = layoutInflater.inflate(R.layout.menu_detail_food_description_area, listView, false)
        // A menu with no images, or a first image with no url, gives an empty string, which hides
        // both the picture and its border.
        val image = menu.images?.firstOrNull()?.url.orEmpty()
        val imageView = header.findViewById<ImageView>(R.id.food_imageview)
        val visibility = if (image.isEmpty()) View.GONE else View.VISIBLE
        imageView.visibility = visibility
        header.findViewById<View>(R.id.food_border_imageview).visibility = visibility
        if (image.isNotEmpty()) Glide.with(imageView).load(image).into(imageView)
        header.findViewById<TextView>(R.id.food_name_textview).text = menu.name
        header.findViewById<View>(R.id.adult_only_imageview).visibility = if (menu.isAdultOnly) View.VISIBLE else View.GONE
        header.findViewById<TextView>(R.id.food_description_textview).apply {
            text = menu.description
            this.visibility = if (menu.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // The nutrition title is always hidden on this page.
        header.findViewById<View>(R.id.food_nutrition_title_textview).visibility = View.GONE
        return header
    }

    companion object {
        const val ARG_SHOP_NUMBER = "ShopNumber"
        const val ARG_MENU_NUMBER = "MenuNumber"
    }
}
