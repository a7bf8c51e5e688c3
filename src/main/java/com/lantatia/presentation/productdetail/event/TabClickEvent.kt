package com.lantatia.presentation.productdetail.event

import com.lantatia.presentation.base.event.interfaces.ClickEvent

/** A tap on a tab of the product detail (0 description, 1 reviews, 2 information, 3 guide). */
class TabClickEvent(val tabIndex: Int) : ClickEvent
