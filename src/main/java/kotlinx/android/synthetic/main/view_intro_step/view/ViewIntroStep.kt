package kotlinx.android.synthetic.main.view_intro_step.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renrinex.R

// The synthetic view properties of layout/view_intro_step.xml (Kotlin Android Extensions),
// looked up on the view that holds the inflated layout.

val View.contentConstraintLayout: ConstraintLayout get() = findViewById(R.id.contentConstraintLayout)
