/*
 * Finds the product detail screen's views by id and wires them to a BMartProductDetailViewModel
 * once both it and a lifecycle owner are set. The view state's LiveData drive the title, the
 * section list, the purchase button and the error view, and the badge state's review count fills
 * the review tab. Clicks on the button, the error view and each tab go back to the view model.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lantatia.presentation.product.viewmodel.BMartProductDetailViewModel
import com.lantatia.widget.BmartToolbar
import com.renrinex.R
import mart.product.detail.ProductDetailContentAdapter

/**
 * The binding of activity_bmart_product_detail (in place of the generated one): the toolbar, the page's sections, its
 * tabs and tab pages, the purchase button and the error view, bound to [vm] once the lifecycle owner is set.
 */
class ActivityBmartProductDetailBinding(root: View) : ViewDataBinding(null, root, 0) {
    val toolbar: BmartToolbar = root.findViewById(R.id.toolbar)
    val scrollView: NestedScrollView = root.findViewById(R.id.scrollView)
    val list: RecyclerView = root.findViewById(R.id.list)
    val fragmentContainer: FrameLayout = root.findViewById(R.id.fragmentContainer)
    val tabLayoutInList: Tabs = Tabs(root.findViewById(R.id.tabLayoutInList))
    val purchaseButton: TextView = root.findViewById(R.id.purchaseButton)
    val errorView: TextView = root.findViewById(R.id.errorView)

    /** The tab row (description, reviews, information, guide). */
    class Tabs(val root: View) {
        // This order fixes each tab's index (0 description, 1 review, 2 information, 3 guide), and
        // bindViewModel relies on it.
        val tabs: List<TextView> = listOf(R.id.tabDescription, R.id.tabReview, R.id.tabInformation, R.id.tabGuide).map { root.findViewById(it) }
    }

    init {
        list.layoutManager = LinearLayoutManager(root.context)
        // Turns off the list's nested scrolling, so it takes no part in scrolling shared with a
        // parent such as scrollView.
        list.isNestedScrollingEnabled = false
    }

    var vm: BMartProductDetailViewModel? = null
        set(value) {
            field = value
            bindViewModel()
        }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        bindViewModel()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    private fun bindViewModel() {
        val vm = vm ?: return
        // Runs only once vm and the owner are both present; each setter calls this, so the later
        // of the two does the wiring.
        val owner = lifecycleOwner ?: return
        val state = vm.viewState
        state.title.observe(owner) { toolbar.setTitle(it) }
        // Items arrive in the list only when its adapter is a ProductDetailContentAdapter.
        state.items.observe(owner) { (list.adapter as? ProductDetailContentAdapter)?.submit(it) }
        state.purchaseButtonText.observe(owner) { purchaseButton.text = it }
        // A null value counts as false and disables the button.
        state.isPurchasable.observe(owner) { purchaseButton.isEnabled = it == true }
        state.isErrorVisible.observe(owner) { errorView.visibility = if (it == true) View.VISIBLE else View.GONE }
        // Writes into tab 1, the review tab, the tab string with the count formatted into it.
        vm.badgeState.reviewCountText.observe(owner) { tabLayoutInList.tabs[1].text = root.context.getString(R.string.bmart_product_detail_tab_review_count, it) }
        purchaseButton.setOnClickListener { vm.onCartClicked() }
        errorView.setOnClickListener { vm.onReloadRequested() }
        // Each tab reports its position, so a tap on the guide tab calls onTabClick(3).
        tabLayoutInList.tabs.forEachIndexed { index, tab -> tab.setOnClickListener { vm.badgeState.onTabClick(index) } }
    }

    companion object {
        @JvmStatic
        fun bind(view: View): ActivityBmartProductDetailBinding = ActivityBmartProductDetailBinding(view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBmartProductDetailBinding =
            bind(inflater.inflate(R.layout.activity_bmart_product_detail, null, false))
    }
}
