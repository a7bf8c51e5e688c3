package core.app.presentation.ui.home

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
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
 * greeting, the food categories and the notices. Arguments "serviceTabType" (the tab to show,
 * the first when none) and "homeArgument" (a category to mark).
 */
class HomeFragment : Fragment() {

    internal var homeUrl = HOME_URL
    private var loading: Disposable? = null
    private var sections: HomeSections? = null

    var selectedTab: ServiceTabType = ServiceTabType.PRIVALIO
        private set
    private var homeArgument: HomeArgument? = null

    private lateinit var tabsLayout: LinearLayout
    private lateinit var sectionsLayout: LinearLayout
    private lateinit var messageTextView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabsLayout = view.findViewById(R.id.homeServiceTabsLayout)
        sectionsLayout = view.findViewById(R.id.homeSectionsLayout)
        messageTextView = view.findViewById(R.id.homeMessageTextView)
        selectedTab = arguments?.getSerializable("serviceTabType") as? ServiceTabType ?: ServiceTabType.PRIVALIO
        homeArgument = arguments?.getSerializable("homeArgument") as? HomeArgument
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
        if (argument != null) {
            homeArgument = argument
        }
        if (view != null) {
            showTabs()
            sections?.let { showSections(it) }
        }
    }

    fun load() {
        loading?.dispose()
        loading = Single.fromCallable { fetch() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showSections(it) }, { showMessage() })
    }

    private fun fetch(): HomeSections {
        val connection = URL(homeUrl).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("main/data: HTTP " + connection.responseCode)
            }
            return HomeSections.parse(JSONObject(connection.inputStream.bufferedReader().use { it.readText() }))
        } finally {
            connection.disconnect()
        }
    }

    private fun showTabs() {
        tabsLayout.removeAllViews()
        ServiceTabType.values().forEach { tab ->
            tabsLayout.addView(TextView(requireContext()).apply {
                setText(tab.titleRes)
                setPadding(24, 16, 24, 16)
                isSelected = tab == selectedTab
                setTypeface(null, if (tab == selectedTab) Typeface.BOLD else Typeface.NORMAL)
                setOnClickListener { selectServiceTab(tab, null) }
            })
        }
    }

    private fun showSections(sections: HomeSections) {
        this.sections = sections
        messageTextView.visibility = View.GONE
        sectionsLayout.removeAllViews()
        if (sections.greeting.isNotEmpty()) {
            sectionsLayout.addView(text(sections.greeting, bold = true))
        }
        sectionsLayout.addView(text(getString(R.string.home_section_categories), bold = true))
        sections.categories.forEach { category ->
            val marked = category.code == homeArgument?.categoryCode
            sectionsLayout.addView(text(category.name, bold = marked).apply { tag = category.code })
        }
        if (sections.notices.isNotEmpty()) {
            sectionsLayout.addView(text(getString(R.string.home_section_notices), bold = true))
            sections.notices.forEach { sectionsLayout.addView(text(it, bold = false)) }
        }
    }

    private fun showMessage() {
        messageTextView.setText(R.string.home_load_fail)
        messageTextView.visibility = View.VISIBLE
    }

    private fun text(value: String, bold: Boolean) = TextView(requireContext()).apply {
        text = value
        setPadding(0, 12, 0, 12)
        if (bold) setTypeface(null, Typeface.BOLD)
    }

    companion object {
        const val HOME_URL = "https://api.orderapp.example/main/data"
    }
}

/** The home sections of "main/data". */
internal class HomeSections(val greeting: String, val categories: List<Category>, val notices: List<String>) {

    class Category(val code: String, val name: String)

    companion object {
        fun parse(json: JSONObject): HomeSections {
            val categories = mutableListOf<Category>()
            val rows = json.optJSONObject("MainBtn")?.optJSONArray("mainbtn_list")
            for (i in 0 until (rows?.length() ?: 0)) {
                val row = rows!!.optJSONArray(i) ?: continue
                for (j in 0 until row.length()) {
                    val button = row.getJSONObject(j)
                    categories += Category(button.optString("MainBtn_Cd"), button.optString("MainBtn_Nm"))
                }
            }
            val notices = mutableListOf<String>()
            val bbs = json.optJSONArray("Bbs")
            for (i in 0 until (bbs?.length() ?: 0)) {
                notices += bbs!!.getJSONObject(i).optString("Title")
            }
            val greeting = json.optJSONObject("Greeting")?.optString("Greeting_Prom_Msg").orEmpty()
            return HomeSections(greeting, categories, notices)
        }
    }
}
