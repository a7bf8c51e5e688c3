/*
 * Each property calls findViewById on the activity at every read, with no caching, so a view used
 * repeatedly is better kept in a local.
 */
package kotlinx.android.synthetic.main.activity_customer_center

import android.app.Activity
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import com.dalberio.library.design.widget.SimpleExpandableLinearLayout
import com.renrinex.R

// The synthetic view properties of layout/activity_customer_center.xml (Kotlin Android Extensions),
// looked up on the activity that set the layout.

val Activity.loadingProgressView: View? get() = findViewById(R.id.loadingProgressView)
/**
 * These View? properties, like loadingProgressView above, give null when the current layout has no
 * such view, so callers must check them.
 */
val Activity.faqButton: View? get() = findViewById(R.id.faqButton)
val Activity.inquiryButton: View? get() = findViewById(R.id.inquiryButton)
val Activity.customerReliefCenterButton: View? get() = findViewById(R.id.customerReliefCenterButton)
val Activity.liveChatCenterButton: View? get() = findViewById(R.id.liveChatCenterButton)
val Activity.liveChatCenterDividerView: View? get() = findViewById(R.id.liveChatCenterDividerView)
/**
 * From here on the properties are declared non-null. Reading one whose view is absent fails at the
 * read instead of yielding null.
 */
val Activity.companyNameTextView: TextView get() = findViewById(R.id.companyNameTextView)
val Activity.companyInfoExpansionToggleButton: View get() = findViewById(R.id.companyInfoExpansionToggleButton)
val Activity.companyInfoExpandableLinearLayout: SimpleExpandableLinearLayout
    get() = findViewById(R.id.companyInfoExpandableLinearLayout)
val Activity.scrollView: ScrollView get() = findViewById(R.id.scrollView)
