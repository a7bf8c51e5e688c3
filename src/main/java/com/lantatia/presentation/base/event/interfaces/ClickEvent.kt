package com.lantatia.presentation.base.event.interfaces

/** An event of a mart screen: a click of the user. View models map and dispatch these. */
interface ClickEvent
