package app.generated.databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import com.dalberio.library.design.widget.LoadingFailView

/** View binding of layout/activity_menu_detail.xml (the menu detail screen finds the views itself). */
class ActivityMenuDetailBinding(
    val root: FrameLayout,
    val loadingFailView: LoadingFailView,
    val loadingFailViewLayout: LinearLayout,
    val menuDetailContainer: FrameLayout
)
