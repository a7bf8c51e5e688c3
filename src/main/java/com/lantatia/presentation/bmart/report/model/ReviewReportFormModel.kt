package com.lantatia.presentation.bmart.report.model

import com.privalio.presentation.model.ListItem

/** The report form: its title, the reasons, then the detail text. */
class ReviewReportFormModel(val title: String, val items: List<ListItem>)
