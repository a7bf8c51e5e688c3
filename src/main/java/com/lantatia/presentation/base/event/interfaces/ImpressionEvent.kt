package com.lantatia.presentation.base.event.interfaces

/** An event of a mart screen: something the user has seen (an impression to log). View models map and dispatch these. */
interface ImpressionEvent
