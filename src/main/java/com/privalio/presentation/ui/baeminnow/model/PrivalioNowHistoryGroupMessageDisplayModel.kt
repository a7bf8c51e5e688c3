package com.privalio.presentation.ui.baeminnow.model

/** Earlier messages under one heading (a day): collapsed, only the first shows. */
data class PrivalioNowHistoryGroupMessageDisplayModel(
    val title: String,
    val messages: List<PrivalioNowMessage>,
    var isExpanded: Boolean = false
)
