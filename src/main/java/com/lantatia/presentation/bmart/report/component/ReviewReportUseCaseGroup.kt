package com.lantatia.presentation.bmart.report.component

import com.lantatia.domain.usecase.ReportReviewUseCase

/** The report screen's use cases. */
class ReviewReportUseCaseGroup(val reportReviewUseCase: ReportReviewUseCase)
