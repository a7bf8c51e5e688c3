package com.privalio.presentation.ui.baeminnow.model

/**
 * The messages of one order still under way, newest first: collapsed, only the newest shows.
 */
data class PrivalioNowLiveOrderAlarmMessageDisplayModel(
    val orderNo: String,
    val shopName: String,
    val messages: List<PrivalioNowMessage>,
    var isExpanded: Boolean = false
)
