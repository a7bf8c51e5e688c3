package com.lantatia.presentation.review.my.detail.usecase

/** Loads and deletes a review of the member for the my-review detail screen (the view model holds it). */
class ReviewDetailUseCase
