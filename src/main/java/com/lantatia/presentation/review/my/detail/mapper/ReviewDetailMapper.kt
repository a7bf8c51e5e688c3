package com.lantatia.presentation.review.my.detail.mapper

/** Turns a review of the member into the my-review detail screen's list items (the view model holds it). */
class ReviewDetailMapper
