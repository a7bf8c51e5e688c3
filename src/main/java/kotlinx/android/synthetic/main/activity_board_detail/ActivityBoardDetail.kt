package kotlinx.android.synthetic.main.activity_board_detail

import android.app.Activity
import android.view.View
import com.renrinex.R

// The synthetic view properties of layout/activity_board_detail.xml (Kotlin Android Extensions),
// looked up on the activity that set the layout.

val Activity.toolbarLayout: View
    get() = findViewById(R.id.toolbarLayout)
