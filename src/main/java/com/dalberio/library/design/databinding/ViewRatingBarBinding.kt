package com.dalberio.library.design.databinding

import android.view.View
import android.widget.Button
import com.renrinex.R

/** View binding of layout/view_rating_bar.xml. */
class ViewRatingBarBinding private constructor(
    val root: View,
    val star1: Button,
    val star2: Button,
    val star3: Button,
    val star4: Button,
    val star5: Button
) {
    companion object {
        @JvmStatic
        fun bind(rootView: View): ViewRatingBarBinding = ViewRatingBarBinding(
            rootView,
            rootView.findViewById(R.id.star1),
            rootView.findViewById(R.id.star2),
            rootView.findViewById(R.id.star3),
            rootView.findViewById(R.id.star4),
            rootView.findViewById(R.id.star5)
        )
    }
}
