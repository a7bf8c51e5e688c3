package com.lantatia.presentation.review.list.photo.viewmodel

import com.lantatia.domain.usecase.GetPhotoReviewsUseCase

/** The photo review list's use cases. */
class PhotoReviewListUseCase(val getPhotoReviews: GetPhotoReviewsUseCase = GetPhotoReviewsUseCase())
