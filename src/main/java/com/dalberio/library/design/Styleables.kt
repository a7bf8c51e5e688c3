package com.dalberio.library.design

import com.renrinex.R

/**
 * The attribute sets the design widgets read by position (attrs_live.xml declares each set's
 * attributes in the order of those positions).
 */
object Styleables {
    @JvmField val ReviewRatingBar: IntArray = R.styleable.ReviewRatingBar
    @JvmField val SimpleExpandableLinearLayout: IntArray = R.styleable.SimpleExpandableLinearLayout
    @JvmField val SquareButton: IntArray = R.styleable.SquareButton
    @JvmField val SquareMintTextButton: IntArray = R.styleable.SquareMintTextButton
}
