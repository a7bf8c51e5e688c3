package kotlinx.android.synthetic.main.widget_global_list_option_view.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrinex.R

// The synthetic view properties of layout/widget_global_list_option_view.xml (Kotlin Android
// Extensions), looked up on the view that holds the inflated layout.

val View.headerRecyclerView: RecyclerView get() = findViewById(R.id.headerRecyclerView)
