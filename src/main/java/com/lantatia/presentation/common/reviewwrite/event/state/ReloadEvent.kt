package com.lantatia.presentation.common.reviewwrite.event.state

import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent

/** Load the write screen again in this way (a BMartReviewWriteViewModel.LoadType). */
class ReloadEvent(val type: Any) : ViewStateChangeEvent
