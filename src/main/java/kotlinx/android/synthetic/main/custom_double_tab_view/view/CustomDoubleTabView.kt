package kotlinx.android.synthetic.main.custom_double_tab_view.view

import android.view.View
import android.widget.ImageView
import com.renrinex.R

// The synthetic view properties of layout/custom_double_tab_view.xml (Kotlin Android Extensions),
// looked up on the view that inflated the layout.

val View.doubleTabFeedbackView: ImageView
    get() = findViewById(R.id.doubleTabFeedbackView)
