/*
 * Reports a review and fetches the reasons offered for reporting. request posts Params as the body
 * and wraps the back end's message in a ReviewReportResult. reasons calls the back end directly on
 * the caller's thread. request, by contrast, is run by the execute extension here on the executor,
 * which maps its answer there before the callbacks run on the main thread.
 */
package com.lantatia.domain.usecase

import androidx.annotation.Keep
import com.lantatia.data.dto.BMartReviewReportReasonDto
import com.lantatia.data.entity.BMartReviewReportReasonListEntity
import com.lantatia.data.remote.BMartApi
import com.lantatia.domain.model.review.report.ReviewReportResult
import core.data.remote.dto.BaseResponseDto

/**
 * Reporting a review: the reasons to choose from (GET /v1/reviews/report-reasons) and the report itself (POST
 * /v1/reviews/report with the review, the chosen reasons and the detail text).
 */
class ReportReviewUseCase : ServerRequestUseCase<ReportReviewUseCase.Params, ReviewReportResult> {

    @Keep
    class Reason(val code: String, val name: String)

    @Keep
    class Params(val reviewId: String, val content: String, val reasons: List<Reason>)

    @Keep
    private class ResultDto(val result: Message? = null) : BaseResponseDto()

    @Keep
    private class Message(val message: String?)

    @Keep
    private class ReasonsDto(val result: BMartReviewReportReasonDto? = null) : BaseResponseDto()

    /**
     * A missing result or message gives an empty message, never a failure.
     */
    override fun request(argument: Params): ReviewReportResult =
        ReviewReportResult(BMartApi.post("/v1/reviews/report", argument, ResultDto::class.java).result?.message.orEmpty())

    /**
     * A missing result or report gives an empty BMartReviewReportReasonListEntity.
     */
    fun reasons(): BMartReviewReportReasonListEntity =
        BMartApi.get("/v1/reviews/report-reasons", ReasonsDto::class.java).result?.report ?: BMartReviewReportReasonListEntity()
}

/** Runs the use case and maps its answer off the main thread, then hands the model (or the failure) on on the main thread. */
fun <P, D, M> ServerRequestUseCase<P, D>.execute(
    params: P,
    map: (D) -> M,
    success: (M) -> Unit,
    onError: (Throwable) -> Unit
) = executeUseCase(this, params, map, success, onError)
