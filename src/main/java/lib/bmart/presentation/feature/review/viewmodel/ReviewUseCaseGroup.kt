package lib.bmart.presentation.feature.review.viewmodel

import lib.bmart.domain.usecase.GetReviewModifyUseCase

/** The review modify screen's use cases. */
class ReviewUseCaseGroup(val getReviewModify: GetReviewModifyUseCase)
