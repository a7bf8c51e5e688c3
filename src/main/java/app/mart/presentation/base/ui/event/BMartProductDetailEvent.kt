package app.mart.presentation.base.ui.event

import com.lantatia.presentation.base.event.interfaces.ClickEvent

/** An event of the mart product detail screen that its logger logs (a screen click event). */
typealias BMartProductDetailEvent = ClickEvent
