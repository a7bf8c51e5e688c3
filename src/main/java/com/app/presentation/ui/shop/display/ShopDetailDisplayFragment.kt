/*
 * Draws the name and photo a list row handed over in the arguments, then lets the activity's
 * postponed enter transition start.
 */
package com.app.presentation.ui.shop.display

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import com.bumptech.glide.Glide
import com.privalio.presentation.base.BaseFragment
import com.renrinex.R

/**
 * The shop's name and photo as the list row showed them (arguments SHOP_NAME, SHOP_IMAGE; SHOP_NO and
 * MENU_FALLBACK_ENABLED go with them): the end of the shared-element transition from the list. The
 * postponed enter transition starts once this view is drawn.
 */
class ShopDetailDisplayFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_shop_detail_display, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments act as an empty bundle: the name is blank and no image loads.
        val args = arguments ?: Bundle()
        view.findViewById<TextView>(R.id.shopDisplayNameTextView).text = args.getString(ARG_SHOP_NAME).orEmpty()
        val imageUrl = args.getString(ARG_SHOP_IMAGE)
        // A null or blank image address loads nothing, so the image view keeps what the layout
        // gives it.
        if (!imageUrl.isNullOrBlank()) {
            Glide.with(this).load(imageUrl).into(view.findViewById<ImageView>(R.id.shopDisplayImageView))
        }
        // Waiting for the first pre-draw lets the view be laid out before the transition runs. A
        // detached fragment, with no activity, starts nothing.
        view.doOnPreDraw { activity?.startPostponedEnterTransition() }
    }

    companion object {
        @JvmField
        val TAG: String = ShopDetailDisplayFragment::class.java.simpleName
        const val ARG_SHOP_NAME = "SHOP_NAME"
        const val ARG_SHOP_IMAGE = "SHOP_IMAGE"
    }
}
