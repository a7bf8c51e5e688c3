/*
 * Holds the root of activity_shop_detail and its three views found by id; inflate() builds the
 * root and hands it to bind().
 */
package com.renrinex.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dalberio.library.design.widget.LoadingFailView
import com.renrinex.R

/** View binding of layout/activity_shop_detail.xml. */
class ActivityShopDetailBinding private constructor(
    val root: View,
    val fragmentContainer: FrameLayout,
    val loadFailViewLayout: FrameLayout,
    val loadFailView: LoadingFailView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityShopDetailBinding = bind(inflater.inflate(R.layout.activity_shop_detail, null, false))

        @JvmStatic
        fun bind(root: View) = ActivityShopDetailBinding(
            root,
            root.findViewById(R.id.fragment_container),
            root.findViewById(R.id.loadFailViewLayout),
            root.findViewById(R.id.loadFailView)
        )
    }
}
