package core.data.remote.dto

import androidx.annotation.Keep

/**
 * Common envelope of the back end's JSON answers: a status code and message beside the payload
 * that each subclass adds ("result", ...).
 */
@Keep
open class BaseResponseDto(
    val status: String? = null,
    val message: String? = null,
    val serverDatetime: String? = null
) {
    /** "SUCCESS" (or no status at all) means the payload can be read. */
    fun isSuccess(): Boolean = status == null || status == "SUCCESS"
}
