/*
 * Shows a tab row, a greeting and a RecyclerView of delegate-built rows. onViewCreated reads the
 * tab and HomeArgument from the arguments and calls load, which fetches homeUrl on an io thread,
 * parses it with HomeSections.parse and shows it on the main thread, or shows a tap-to-retry
 * message on any failure. The last parse is kept, so a tab switch rebuilds rows, whose category
 * links depend on the tab, without fetching again.
 */
package core.app.presentation.ui.home

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.privalio.presentation.model.ListItem
import com.privalio.presentation.ui.home.HomeActionHandler
import com.privalio.presentation.ui.home.adapter.BusinessInfoAdapterDelegate
import com.privalio.presentation.ui.home.adapter.BusinessInfoItem
import com.privalio.presentation.ui.home.adapter.HomeCategorySectionTextOnlyAdapterDelegate
import com.privalio.presentation.ui.home.adapter.HomeDividerAdapterDelegate
import com.privalio.presentation.ui.home.adapter.NoticeListAdapterDelegate
import com.privalio.presentation.ui.home.item.DividerItem
import com.privalio.presentation.ui.home.list.HomeCategoryItem
import com.privalio.presentation.ui.home.list.HomeCategoryTextOnlySectionItem
import com.privalio.presentation.ui.home.model.NoticeItem
import com.renrinex.R
import core.app.model.ServiceTabType
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The home screen: the service tabs, then the home sections of the back end ("main/data"): the
 * greeting, then the home list of the legacy home's rows (adapter delegates of
 * com.privalio.presentation.ui.home.adapter): the category grid, a divider, the notices and the
 * business info footer (terms links, company information). Arguments "serviceTabType" (the tab to show,
 * the first when none) and "homeArgument" (a category to mark).
 */
class HomeFragment : Fragment() {

    /**
     * Internal and var, so code in this module can point fetch at another address before load
     * runs.
     */
    internal var homeUrl = HOME_URL
    /**
     * The running request, disposed before each new load and in onDestroyView so a late result
     * never reaches destroyed views.
     */
    private var loading: Disposable? = null
    /**
     * The last successful parse, which selectServiceTab redraws from; null until the first load
     * succeeds.
     */
    private var sections: HomeSections? = null

    var selectedTab: ServiceTabType = ServiceTabType.PRIVALIO
        private set
    private var homeArgument: HomeArgument? = null

    private lateinit var tabsLayout: LinearLayout
    private lateinit var greetingTextView: TextView
    private lateinit var sectionsRecyclerView: RecyclerView
    private lateinit var sectionsAdapter: ListDelegationAdapter<List<ListItem>>
    private lateinit var messageTextView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabsLayout = view.findViewById(R.id.homeServiceTabsLayout)
        greetingTextView = view.findViewById(R.id.homeGreetingTextView)
        sectionsRecyclerView = view.findViewById(R.id.homeSectionsRecyclerView)
        // Three delegates are cast, unchecked, to the list's type; the adapter asks each delegate
        // which rows it handles, and the items start empty so the list can bind before the first
        // load.
        @Suppress("UNCHECKED_CAST")
        sectionsAdapter = ListDelegationAdapter<List<ListItem>>(
            HomeCategorySectionTextOnlyAdapterDelegate(requireActivity()) as AdapterDelegate<List<ListItem>>,
            HomeDividerAdapterDelegate() as AdapterDelegate<List<ListItem>>,
            NoticeListAdapterDelegate(HomeActionHandler.getInstance(), requireActivity()),
            BusinessInfoAdapterDelegate() as AdapterDelegate<List<ListItem>>
        ).apply { items = emptyList() }
        sectionsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        sectionsRecyclerView.adapter = sectionsAdapter
        messageTextView = view.findViewById(R.id.homeMessageTextView)
        // A missing or wrongly typed argument falls back to the first tab, and homeArgument then
        // stays null.
        selectedTab = arguments?.getSerializable("serviceTabType") as? ServiceTabType ?: ServiceTabType.PRIVALIO
        homeArgument = arguments?.getSerializable("homeArgument") as? HomeArgument
        // The failure message doubles as the retry button.
        messageTextView.setOnClickListener { load() }
        showTabs()
        load()
    }

    override fun onDestroyView() {
        loading?.dispose()
        super.onDestroyView()
    }

    /** Shows [tabType]; [argument], when given, marks its category. */
    fun selectServiceTab(tabType: ServiceTabType, argument: HomeArgument?) {
        selectedTab = tabType
        // A null argument keeps the previous category mark rather than clearing it.
        if (argument != null) {
            homeArgument = argument
        }
        // Without a view the lateinit views may be unset, so only the fields change; with cached
        // sections, the rows are rebuilt for the new tab at once.
        if (view != null) {
            showTabs()
            sections?.let { showSections(it) }
        }
    }

    fun load() {
        // A reload cancels the previous request first, so only the newest result is shown.
        loading?.dispose()
        // Any exception from fetch, including non-200 replies and JSON errors, goes to the error
        // callback and shows the message.
        loading = Single.fromCallable { fetch() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showSections(it) }, { showMessage() })
    }

    private fun fetch(): HomeSections {
        val connection = URL(homeUrl).openConnection() as HttpURLConnection
        try {
            // 10 s each for connecting and reading, so a stalled server ends in the message rather
            // than an endless wait.
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            // Example: a 404 reply throws an IOException whose text ends in "HTTP 404", before any
            // body is read.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("main/data: HTTP " + connection.responseCode)
            }
            // use closes the reader after the whole body is read as text, and JSONObject throws on
            // a body that is not a JSON object.
            return HomeSections.parse(JSONObject(connection.inputStream.bufferedReader().use { it.readText() }))
        } finally {
            connection.disconnect()
        }
    }

    private fun showTabs() {
        // All tab views are recreated on each call, so their bold and selected states always match
        // selectedTab.
        tabsLayout.removeAllViews()
        ServiceTabType.values().forEach { tab ->
            tabsLayout.addView(TextView(requireContext()).apply {
                setText(tab.titleRes)
                setPadding(24, 16, 24, 16)
                // Only the selected tab is bold and marked selected; a TAKEOUT tap never changes
                // selectedTab.
                isSelected = tab == selectedTab
                setTypeface(null, if (tab == selectedTab) Typeface.BOLD else Typeface.NORMAL)
                // the takeout tab's tap opens the takeout map (privalio://./takeout)
                setOnClickListener { if (tab == ServiceTabType.TAKEOUT) com.privalio.ui.Navigator.navigate(requireContext(), TAKEOUT_LINK) else selectServiceTab(tab, null) }
            })
        }
    }

    private fun showSections(sections: HomeSections) {
        this.sections = sections
        messageTextView.visibility = View.GONE
        greetingTextView.text = sections.greeting
        // An empty greeting, including one missing from the JSON, hides the view instead of
        // leaving a blank line.
        greetingTextView.visibility = if (sections.greeting.isEmpty()) View.GONE else View.VISIBLE
        sectionsAdapter.items = rows(sections)
        sectionsAdapter.notifyDataSetChanged()
    }

    /** The home list's rows: the categories (the one [homeArgument] names marked), a divider, the first three notices, the business info footer. */
    private fun rows(sections: HomeSections): List<ListItem> {
        val rows = mutableListOf<ListItem>()
        // The category row always comes first, even when empty; a category is marked when its code
        // equals the argument's categoryCode, so with no argument none is marked.
        val categories = sections.categories.map { HomeCategoryItem(it.name, categoryLink(it), it.code, it.code == homeArgument?.categoryCode) }
        rows += HomeCategoryTextOnlySectionItem(categories)
        // With no notices, both the divider and the notice row are left out, while the business
        // footer always ends the list.
        if (sections.notices.isNotEmpty()) {
            rows += DividerItem(8, R.color.gray3)
            val notices = sections.notices.map {
                // An id that is not a number becomes 0; Ty "1" takes the notice label, and any
                // other value takes the event label.
                NoticeItem.Notice(it.id.toLongOrNull() ?: 0, getString(if (it.type == "1") R.string.home_notice_type_notice else R.string.home_notice_type_event), it.title, it.url)
            }
            // Example: two notices fill slots 0 and 1 and leave the third null; notices past the
            // third are dropped.
            rows += NoticeItem(notices.getOrNull(0), notices.getOrNull(1), notices.getOrNull(2))
        }
        rows += BusinessInfoItem()
        return rows
    }

    /** A category's shop list, of the service the selected tab shows (its link, which the category grid opens). */
    private fun categoryLink(category: HomeSections.Category): String {
        // Example: on the BAERA tab, category C1 named Rice gives BAERA_SHOP_LIST_LINK with
        // shopList_category=C1&shopList_title=Rice; other tabs get SHOP_LIST_LINK with the
        // category only.
        val link = android.net.Uri.parse(if (selectedTab == ServiceTabType.BAERA) BAERA_SHOP_LIST_LINK else SHOP_LIST_LINK).buildUpon()
            .appendQueryParameter("shopList_category", category.code)
        if (selectedTab == ServiceTabType.BAERA) {
            link.appendQueryParameter("shopList_title", category.name)
        }
        return link.build().toString()
    }

    private fun showMessage() {
        messageTextView.setText(R.string.home_load_fail)
        messageTextView.visibility = View.VISIBLE
    }

    companion object {
        const val HOME_URL = "https://api.orderapp.example/main/data"
        const val TAKEOUT_LINK = "privalio://./takeout"
        const val SHOP_LIST_LINK = "privalio://./shopList"
        const val BAERA_SHOP_LIST_LINK = "privalio://./baeraShopList"
    }
}

/** The home sections of "main/data". */
internal class HomeSections(val greeting: String, val categories: List<Category>, val notices: List<Notice>) {

    class Category(val code: String, val name: String)

    class Notice(val id: String, val type: String, val title: String, val url: String)

    companion object {
        fun parse(json: JSONObject): HomeSections {
            val categories = mutableListOf<Category>()
            // MainBtn.mainbtn_list is an array of button rows, flattened in order into one
            // category list, and a missing list gives no categories.
            val rows = json.optJSONObject("MainBtn")?.optJSONArray("mainbtn_list")
            for (i in 0 until (rows?.length() ?: 0)) {
                // A row that is not an array is skipped; the !! holds because the loop runs only
                // when rows is not null.
                val row = rows!!.optJSONArray(i) ?: continue
                for (j in 0 until row.length()) {
                    // getJSONObject throws on a button that is not an object, failing the whole
                    // load; missing fields become empty strings.
                    val button = row.getJSONObject(j)
                    categories += Category(button.optString("MainBtn_Cd"), button.optString("MainBtn_Nm"))
                }
            }
            val notices = mutableListOf<Notice>()
            val bbs = json.optJSONArray("Bbs")
            // A missing Bbs array gives no notices, and an entry that is not an object throws, as
            // buttons do.
            for (i in 0 until (bbs?.length() ?: 0)) {
                val notice = bbs!!.getJSONObject(i)
                notices += Notice(notice.optString("Article_Seq"), notice.optString("Ty"), notice.optString("Title"), notice.optString("Ref_Url"))
            }
            // A missing Greeting object or message yields an empty greeting, which showSections
            // hides.
            val greeting = json.optJSONObject("Greeting")?.optString("Greeting_Prom_Msg").orEmpty()
            return HomeSections(greeting, categories, notices)
        }
    }
}
