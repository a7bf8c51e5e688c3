package com.lantatia.presentation.base.event.interfaces

/** An event of a mart screen: a change of what a screen shows. View models map and dispatch these. */
interface ViewStateChangeEvent
