package app.mart.presentation.product.log

import app.feature.common.event.model.type.LogEventSource

/** The product detail screen's stream of events for its logger. */
interface BMartProductDetailLogData : LogEventSource
