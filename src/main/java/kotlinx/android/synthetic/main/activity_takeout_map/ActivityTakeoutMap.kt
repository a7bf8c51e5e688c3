/*
 * Every read repeats the findViewById lookup on the activity; nothing is cached between reads.
 */
package kotlinx.android.synthetic.main.activity_takeout_map

import android.app.Activity
import android.view.View
import com.dalberio.library.design.widget.LoadingFailView
import com.privalio.presentation.widget.BadgeLoadingView
import com.renrinex.R

// The synthetic view properties of layout/activity_takeout_map.xml (Kotlin Android Extensions),
// looked up on the activity that set the layout.

val Activity.wayToFindBottomSheetContainer: View
    get() = findViewById(R.id.wayToFindBottomSheetContainer)

val Activity.wayToFindHeaderView: View
    get() = findViewById(R.id.wayToFindHeaderView)

val Activity.wayToFindHeaderViewContainer: View
    get() = findViewById(R.id.wayToFindHeaderViewContainer)

val Activity.loadingFailView: LoadingFailView
    get() = findViewById(R.id.loadingFailView)

/**
 * Only badgeLoadingView is nullable, so it alone may be read on a layout that lacks it. The others
 * expect their view to be present.
 */
val Activity.badgeLoadingView: BadgeLoadingView?
    get() = findViewById(R.id.badgeLoadingView)
