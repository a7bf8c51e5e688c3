package com.dalberio.library.design

import com.renrinex.R

/**
 * The attribute sets the design widgets read by position (attrs_live.xml and attrs_mart.xml declare each set's
 * attributes in the order of those positions).
 */
object Styleables {
    @JvmField val PagerSlidingTabStrip: IntArray = R.styleable.PagerSlidingTabStrip
    @JvmField val QuantityButton: IntArray = R.styleable.QuantityButton
    @JvmField val PrivalioBannerView: IntArray = R.styleable.PrivalioBannerView
    @JvmField val WHEEL_PICKER: IntArray = R.styleable.BmWheelPicker
    @JvmField val SWIPE_REFRESH_LAYOUT: IntArray = R.styleable.PrivalioSwipeRefreshLayout
    @JvmField val ReviewRatingBar: IntArray = R.styleable.ReviewRatingBar
    @JvmField val SimpleExpandableLinearLayout: IntArray = R.styleable.SimpleExpandableLinearLayout
    @JvmField val SquareButton: IntArray = R.styleable.SquareButton
    @JvmField val SquareMintTextButton: IntArray = R.styleable.SquareMintTextButton
}
