/*
 * Shows a horizontal strip of filter headers for one display group, loads that group's options
 * through use cases and opens a dialog for a single option group. The lateinit use cases, group
 * code and activity must be supplied through initialize, or through setup or bindOptions, which
 * only reorder its arguments, before any load, add, remove, clear or dialog call. loadOptions maps
 * the response to an OptionModel, and updateOptions flattens it into the adapter's items and
 * reports an empty status to listOptionViewListener. The companion functions act on a view passed
 * in and reach its private fields. The scroll position is kept in ScrollMemory, which is reached
 * statically and not through this view.
 */
package com.privalio.presentation.widget.listoption

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.domain.entity.listoption.OptionDetail
import app.core.domain.entity.listoption.OptionResponse
import app.core.domain.entity.listoption.SelectedOption
import app.core.domain.listoption.AddListOptionUseCase
import app.core.domain.listoption.ClearListOptionUseCase
import app.core.domain.listoption.GetShopListOptionUseCase
import app.core.domain.listoption.ListOptionCategory
import app.core.domain.listoption.ListOptionDelivery
import app.core.domain.usecase.MainThreadTask
import com.privalio.presentation.model.ListItem
import app.core.presentation.common.HeaderTouchListener
import app.core.presentation.common.ItemBinder
import app.core.presentation.common.ItemBinderFactory
import app.core.presentation.ui.common.view.util.ViewUtils
import app.core.presentation.widget.listoption.AddOptionCallback
import app.core.presentation.widget.listoption.DialogListener
import app.core.presentation.widget.listoption.HeaderClickListener
import app.core.presentation.widget.listoption.HeaderDecoration
import app.core.presentation.widget.listoption.OptionDialog
import app.core.presentation.widget.listoption.ScreenNameHolder
import app.core.presentation.widget.listoption.ScrollDelegate
import app.core.presentation.widget.listoption.ScrollMemory
import app.core.presentation.widget.listoption.ScrollPosition
import app.core.presentation.widget.listoption.ScrollToPositionAction
import app.core.presentation.widget.listoption.adapter.HeaderAdapter
import app.core.presentation.widget.listoption.model.CodeItem
import app.core.presentation.widget.listoption.model.DeliveryOptionItem
import app.core.presentation.widget.listoption.model.OptionDetailItem
import app.core.presentation.widget.listoption.model.OptionModel
import app.core.presentation.widget.listoption.model.TypedItem
import com.renrinex.R
import io.reactivex.functions.Function
import kotlinx.android.synthetic.main.widget_global_list_option_view.view.*

class GlobalListOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // updateOptions calls onEmpty after the header items are replaced and the status is empty.
    interface ViewListener {
        fun onRefresh()
        fun onEmpty()
    }

    // Its item list is replaced wholesale on each load, and scrollToHeaderItem searches it by type
    // or code.
    private val headerAdapter = HeaderAdapter()
    private val itemBinder: ItemBinder = ItemBinderFactory.create()
    // This single holder is passed to every OptionDialog built here, and setScreenName writes its
    // code into it.
    private val screenNameHolder = ScreenNameHolder()
    // Horizontal and not reversed. This class never sets centered, so its smooth scrolls, such as
    // refresh's scroll to the start, run at the slowed speed.
    private val scrollLayoutManager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    // code is a var only so that UNKNOWN can take a code built from an unmatched group code.
    enum class ScreenName(var code: String, val displayGroupCode: String) {
        PRIVALIO("ShopCate/GlobalFilter", "PRIVALIO"),
        BAERA("RdCate/GlobalFilter", "RIDERS"),
        SEARCH("Shop/SearchResult/GlobalFilter", "SEARCH"),
        PRIVALIO_ONE_HOME("PRIVALIO_ONE_HOME/GlobalFilter", "PRIVALIO_ONE_HOME"),
        UNKNOWN("", "");

        companion object {
            /**
             * 디스플레이 그룹코드로 스크린네임 가져오기
             * 가져오지 못하는 경우에는 [displayGroupCode]/GlobalFilter로 만들어서 사용
             */
            fun fromDisplayGroupCode(displayGroupCode: String): ScreenName {
                // The match is on displayGroupCode, not on the name, so "RIDERS" yields BAERA.
                // UNKNOWN is one shared instance and its code is overwritten on each miss: "MALL"
                // sets it to "MALL/GlobalFilter", and any holder of UNKNOWN sees the latest value.
                // An empty code also lands in else, giving "/GlobalFilter".
                return when (displayGroupCode) {
                    PRIVALIO.displayGroupCode -> PRIVALIO
                    BAERA.displayGroupCode -> BAERA
                    SEARCH.displayGroupCode -> SEARCH
                    PRIVALIO_ONE_HOME.displayGroupCode -> PRIVALIO_ONE_HOME
                    else -> UNKNOWN.apply { code = "$displayGroupCode/GlobalFilter" }
                }
            }

            /** The same as [fromDisplayGroupCode]. */
            @JvmStatic
            fun from(displayGroupCode: String): ScreenName = fromDisplayGroupCode(displayGroupCode)
        }
    }

    // Must be set before a load returns an empty status, or updateOptions fails on the
    // uninitialized property.
    lateinit var listOptionViewListener: ViewListener

    private lateinit var scrollDelegate: ScrollDelegate
    private lateinit var activity: FragmentActivity
    private lateinit var displayGroupCode: String
    // Stays null until the first successful load, which state relies on to report UNINITIALIZED.
    private var optionModel: OptionModel? = null

    // For example, before any load this is UNINITIALIZED, and after a load whose status is empty
    // it is EMPTY even though the header items were still set.
    val state get() = when {
        optionModel == null -> ListState.UNINITIALIZED
        optionModel?.status?.isEmpty() == true -> ListState.EMPTY
        else -> ListState.INITIALIZED
    }

    private lateinit var getShopListOptionUseCase: GetShopListOptionUseCase
    private lateinit var addListOptionUseCase: AddListOptionUseCase
    private lateinit var removeListOptionUseCase: ListOptionDelivery
    private lateinit var setListOtherFilterOptionUseCase: ListOptionCategory
    private lateinit var clearListOption: ClearListOptionUseCase

    // Runs before initialize, so the list is wired up with no items yet. A null itemAnimator makes
    // each notifyDataSetChanged swap the contents without change animations.
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_global_list_option_view, this, true)
        headerAdapter.setHeaderClickListener(HeaderClickListener(this))
        headerRecyclerView.layoutManager = scrollLayoutManager
        headerRecyclerView.itemAnimator = null
        headerRecyclerView.addOnItemTouchListener(HeaderTouchListener())
        headerRecyclerView.addItemDecoration(HeaderDecoration(context, 0))
        headerRecyclerView.adapter = headerAdapter
        scrollDelegate = ScrollDelegate(headerRecyclerView)
    }

    // Only stores references and loads nothing; loadOptions or refresh must be called afterwards.
    fun initialize(displayGroupCode: String,
                   context: FragmentActivity,
                   getShopListOptionUseCase: GetShopListOptionUseCase,
                   addListOptionUseCase: AddListOptionUseCase,
                   removeListOptionUseCase: ListOptionDelivery,
                   setListOtherFilterOptionUseCase: ListOptionCategory,
                   clearListOption: ClearListOptionUseCase
    ) {
        this.displayGroupCode = displayGroupCode
        this.activity = context
        this.getShopListOptionUseCase = getShopListOptionUseCase
        this.addListOptionUseCase = addListOptionUseCase
        this.removeListOptionUseCase = removeListOptionUseCase
        this.setListOtherFilterOptionUseCase = setListOtherFilterOptionUseCase
        this.clearListOption = clearListOption
    }

    /** The same as [initialize] (the option sources in the responsive lists' order). */
    fun setup(displayGroupCode: String, context: FragmentActivity, getShopListOptionUseCase: GetShopListOptionUseCase,
              addListOptionUseCase: AddListOptionUseCase, removeListOptionUseCase: ListOptionDelivery,
              setListOtherFilterOptionUseCase: ListOptionCategory, clearListOption: ClearListOptionUseCase) =
        initialize(displayGroupCode, context, getShopListOptionUseCase, addListOptionUseCase, removeListOptionUseCase,
            setListOtherFilterOptionUseCase, clearListOption)

    /** The same as [initialize] (the option sources in the shop lists' order: the other filters before the removal). */
    fun bindOptions(displayGroupCode: String, context: FragmentActivity, getShopListOptionUseCase: GetShopListOptionUseCase,
                    addListOptionUseCase: AddListOptionUseCase, setListOtherFilterOptionUseCase: ListOptionCategory,
                    removeListOptionUseCase: ListOptionDelivery, clearListOption: ClearListOptionUseCase) =
        initialize(displayGroupCode, context, getShopListOptionUseCase, addListOptionUseCase, removeListOptionUseCase,
            setListOtherFilterOptionUseCase, clearListOption)

    // Holds only the last dialog shown, which isExpanded inspects and closes.
    private var optionDialog: OptionDialog? = null

    /** True while a group's options are open; set false to close them (the list scrolled, the page changed). */
    var isExpanded: Boolean
        get() = optionDialog?.dialog?.isShowing == true
        set(expanded) {
            // Setting true does nothing. The isAdded check skips a dialog that is not attached,
            // and dismissing while allowing state loss still works after the activity has saved
            // its state.
            if (!expanded) {
                optionDialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
                optionDialog = null
            }
        }

    /**
     * API를 호출하여 화면을 업데이트 한다.
     */
    fun loadOptions(callback: (() -> Unit)?) {
        // The response is mapped to an OptionModel before delivery, and onNext casts it back. On
        // error the items stay as they were and callback is not run.
        getShopListOptionUseCase.execute(
            GetShopListOptionUseCase.Params(displayGroupCode),
            Function { response: OptionResponse ->
                ViewUtils.toOptionModel(response, itemBinder)
            },
            object : MainThreadTask<Any>() {
                override fun onNext(t: Any) {
                    updateOptions(t as OptionModel)
                    callback?.invoke()
                }

                override fun onError(t: Throwable) {}
            }
        )
    }

    // Scrolls to the first header only after the reload delivers, so nothing moves if the load
    // fails.
    fun refresh(scrollTop: Boolean){
        loadOptions(callback = {
            if(scrollTop) {
                headerRecyclerView.smoothScrollToPosition(0)
            }
        })
    }

    // onComplete runs only on completion. Emitted values are ignored, and an error never reaches
    // onComplete.
    fun removeOption(option: SelectedOption, onComplete: () -> Unit) {
        removeListOptionUseCase.execute(
            ListOptionDelivery.Params(displayGroupCode, option),
            Function { it },
            object : MainThreadTask<Any>() {
                override fun onComplete() {
                    onComplete()
                }

                override fun onNext(t: Any) {}

                override fun onError(t: Throwable) {}
            }
        )
    }

    /** Drops every choice of the group (the header's reset); onComplete runs once they are gone. */
    fun clearOptions(onComplete: () -> Unit) {
        clearListOption.execute(ClearListOptionUseCase.Params(displayGroupCode), Function { it }, AddOptionCallback(onComplete))
    }

    // Saves the first visible header and its left edge minus a fixed inset: 15 dp for index 0, 4
    // dp otherwise. For example, index 3 with left 50 px at a 2x density gives 50 - 8 = 42.
    // Nothing is saved if no view is laid out at that index.
    fun saveScrollPosition() {
        val layoutManager = scrollDelegate.recyclerView.layoutManager as? LinearLayoutManager ?: return
        val index = layoutManager.findFirstVisibleItemPosition()
        val view = layoutManager.findViewByPosition(index) ?: return
        val startMargin = view.left - ViewUtils.dpToPx(if (index == 0) 15 else 4)
        ScrollMemory.savedPosition = ScrollPosition(index, startMargin)
    }

    // Does nothing until a position has been saved. The saved offset is applied from the list's
    // start edge, so the inset removed when saving stays removed.
    fun restoreScrollPosition() {
        val delegate = scrollDelegate
        val savedPosition = ScrollMemory.savedPosition ?: return
        val layoutManager = delegate.recyclerView.layoutManager as? LinearLayoutManager ?: return
        layoutManager.scrollToPositionWithOffset(savedPosition.position, savedPosition.offset)
    }

    // Copies only the code string, so a later change to UNKNOWN's code is not picked up until this
    // is called again.
    fun setScreenName(screenName: ScreenName) {
        screenNameHolder.screenName = screenName.code
    }

    // Items are built in a fixed order: header, selected chips, default group, non-empty groups,
    // delivery options, then the delivery group.
    private fun updateOptions(optionModel: OptionModel) {
        this.optionModel = optionModel

        mutableListOf<ListItem>().also { items ->
            if (!optionModel.status.isHeaderHidden()) {
                items += optionModel.headerItem
            }

            if (optionModel.selectedItems.isNotEmpty()) {
                items += optionModel.selectedItems
            }

            // The default group is shown only while at least one of its options is unselected; if
            // all are selected it is dropped.
            if (optionModel.defaultGroup.group.options.any { !it.isSelected }) {
                items += optionModel.defaultGroup
            }

            items += optionModel.groups.filter { it.group.options.isNotEmpty() }

            // Each delivery option gets its own item even when the delivery group itself is
            // hidden.
            optionModel.deliveryOption.delivery.options.forEach {
                items += DeliveryOptionItem(it)
            }

            if (!optionModel.deliveryOption.delivery.isHidden()) {
                items += optionModel.deliveryOption
            }

            // A full replace with no diffing, so the strip redraws completely on every load.
            headerAdapter.items = items
            headerAdapter.notifyDataSetChanged()
        }

        // Runs after the items are set, so the listener sees the strip already updated.
        if(optionModel.status.isEmpty()) {
            listOptionViewListener.onEmpty()
        }
    }

    // Each call builds a new dialog and replaces the stored reference without dismissing any
    // earlier one. The empty tag means the dialog cannot be looked up by tag.
    fun showOptionDialog(optionDetail: OptionDetail) {
        OptionDialog(OptionDetailItem(optionDetail), screenNameHolder)
            .apply {
                listener = DialogListener(this@GlobalListOptionView)
            }
            .also { optionDialog = it }
            .show(activity.supportFragmentManager, "")
    }

    enum class ListState {
        EMPTY, INITIALIZED, UNINITIALIZED
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Runs on the given view's use case and group code, so that view must already be
         * initialized.
         */
        fun addOption(view: GlobalListOptionView, option: SelectedOption, onComplete: () -> Unit) {
            view.addListOptionUseCase.execute(
                AddListOptionUseCase.Params(view.displayGroupCode, option),
                Function { it },
                AddOptionCallback(onComplete)
            )
        }

        /**
         * [code]에 해당하는 typeCode 또는 optionCode를 찾아 스크롤을 이동한다.
         */
        fun scrollToHeaderItem(view: GlobalListOptionView, code: String) {
            // Takes the first match in list order: TypedItem by type, CodeItem by code. If nothing
            // matches, no scroll happens.
            val items = view.headerAdapter.items
            items.find { item ->
                when (item) {
                    is TypedItem -> item.type == code
                    is CodeItem -> item.code == code
                    else -> false
                }
            }?.also { optionGroupItem ->
                with(view.headerRecyclerView) {
                    // Stops any fling in progress. The index is then recorded in ScrollMemory, and
                    // the scroll is posted so it runs after the current frame's work.
                    stopScroll()
                    val foundPosition = items.indexOf(optionGroupItem)
                    ScrollMemory.pendingIndex = foundPosition
                    post(ScrollToPositionAction(foundPosition, view))
                }
            }
        }
    }
}
