package com.lantatia.presentation.bmart.report.model

/** The message shown once a report went in. */
class ReviewReportResultModel(val message: String)
