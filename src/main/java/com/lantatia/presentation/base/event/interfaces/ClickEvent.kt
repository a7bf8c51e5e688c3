package com.lantatia.presentation.base.event.interfaces

import app.feature.common.event.model.type.LogEvent

/** An event of a mart screen: a click of the user. View models map and dispatch these; loggers log them. */
interface ClickEvent : LogEvent
