package kotlinx.android.synthetic.main.activity_search_result_pager

import android.app.Activity
import androidx.viewpager2.widget.ViewPager2
import com.renrinex.R

// The synthetic view properties of layout/activity_search_result_pager.xml (Kotlin Android Extensions),
// looked up on the activity that set the layout.

val Activity.resultViewPager: ViewPager2
    get() = findViewById(R.id.resultViewPager)
