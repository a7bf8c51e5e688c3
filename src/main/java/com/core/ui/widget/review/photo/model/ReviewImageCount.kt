package com.core.ui.widget.review.photo.model

/** How many photos a review has ([count]) of at most [max]. */
class ReviewImageCount(var count: Int, val max: Int)
