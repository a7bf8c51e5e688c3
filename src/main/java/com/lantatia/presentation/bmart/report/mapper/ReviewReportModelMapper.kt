/*
 * Builds the report form from the reasons entity; each reason row gets the same notifier, so its
 * clicks go through the screen's mappers.
 */
package com.lantatia.presentation.bmart.report.mapper

import com.lantatia.data.entity.BMartReviewReportReasonListEntity
import com.lantatia.presentation.base.event.EventDispatcher
import com.lantatia.presentation.bmart.report.model.ReviewReportDetailItem
import com.lantatia.presentation.bmart.report.model.ReviewReportFormModel
import com.lantatia.presentation.bmart.report.model.ReviewReportReasonItem

/** The reasons the back end offers as the report form: one check box each (a reason without code is left out), then the detail text. */
class ReviewReportModelMapper {
    fun map(entity: BMartReviewReportReasonListEntity, eventNotifier: EventDispatcher.EventNotifier): ReviewReportFormModel =
        ReviewReportFormModel(
            title = entity.title.orEmpty(),
            items = entity.items.orEmpty().filter { !it.code.isNullOrEmpty() }.map {
                // The filter above drops null and empty codes, so !! cannot throw. For example,
                // three reasons, one without a code, give two reason rows plus the detail row.
                ReviewReportReasonItem(it.code!!, it.displayText.orEmpty(), it.writeable, eventNotifier)
            } + ReviewReportDetailItem()
        )
}
