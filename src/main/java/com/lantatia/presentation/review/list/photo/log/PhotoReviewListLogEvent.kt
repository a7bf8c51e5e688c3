package com.lantatia.presentation.review.list.photo.log

import app.feature.common.event.model.type.LogEventSource

/** The photo review list screen's log events, as its logger binds them (it logs the screen, no clicks). */
interface PhotoReviewListLogEvent : LogEventSource
