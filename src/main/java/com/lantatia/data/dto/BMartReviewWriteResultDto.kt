/*
 * Carries the posted review's id inside result, which is null when the answer has no body.
 */
package com.lantatia.data.dto

import androidx.annotation.Keep
import core.data.remote.dto.BaseResponseDto

/** The answer to a posted review: its id. */
@Keep
class BMartReviewWriteResultDto(
    val result: Result? = null
) : BaseResponseDto() {
    @Keep
    class Result(val reviewId: Long)
}
