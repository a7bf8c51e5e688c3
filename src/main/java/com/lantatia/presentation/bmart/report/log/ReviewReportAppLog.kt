package com.lantatia.presentation.bmart.report.log

/** The review report screen's app log (the view model sends its events through Analytics and only holds this). */
class ReviewReportAppLog
