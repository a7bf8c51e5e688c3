package com.lantatia.presentation.common.reviewwrite.support

import com.lantatia.domain.usecase.ReviewUseCase

/** The review write screen's use cases. */
class UseCaseGroup(val reviewUseCase: ReviewUseCase)
