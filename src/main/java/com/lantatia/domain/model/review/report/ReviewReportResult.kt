package com.lantatia.domain.model.review.report

/** The back end's answer to a report: the message to show. */
class ReviewReportResult(val message: String)
