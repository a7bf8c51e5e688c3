/*
 * Wraps two calls on BMartApi. request loads the review to edit and fails when the response has no
 * result; modify posts the edited review and returns its review id.
 */
package lib.bmart.domain.usecase

import com.lantatia.data.dto.BMartReviewModifyDto
import com.lantatia.data.dto.BMartReviewWriteResultDto
import com.lantatia.data.parameter.BMartReviewModifyBody
import com.lantatia.data.remote.BMartApi
import com.lantatia.domain.usecase.ServerRequestUseCase
import com.lantatia.domain.usecase.executeUseCase

/**
 * The member's review to modify (GET /v1/reviews/modify?reviewId=) and sending the change (POST /v1/reviews/modify).
 */
class GetReviewModifyUseCase : ServerRequestUseCase<GetReviewModifyUseCase.Params, BMartReviewModifyDto.Result> {

    class Params(val reviewId: String)

    /**
     * A missing result becomes an IllegalStateException naming the review id, so callers get a
     * failure, never a null.
     */
    override fun request(argument: Params): BMartReviewModifyDto.Result =
        BMartApi.get("/v1/reviews/modify?reviewId=${argument.reviewId}", BMartReviewModifyDto::class.java).result
            ?: throw IllegalStateException("No review ${argument.reviewId}")

    /**
     * When the response has no result or no reviewId, the id sent in the body comes back instead.
     */
    fun modify(body: BMartReviewModifyBody): Long =
        BMartApi.post("/v1/reviews/modify", body, BMartReviewWriteResultDto::class.java).result?.reviewId ?: body.reviewId
}

/** Loads and maps off the main thread, then hands the model (or the failure) on on the main thread. */
fun <M> GetReviewModifyUseCase.execute(
    params: GetReviewModifyUseCase.Params,
    map: (BMartReviewModifyDto.Result) -> M,
    success: (M) -> Unit,
    onError: (Throwable) -> Unit
) = executeUseCase(this, params, map, success, onError)
