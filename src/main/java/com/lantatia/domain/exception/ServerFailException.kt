/*
 * HttpFailureException subtype that forwards all four constructor arguments to its parent
 * unchanged.
 */
package com.lantatia.domain.exception

class ServerFailException(
    errorCode: Int,
    message: String?,
    serverErrorCode: String,
    serverErrorMessage: String?) : HttpFailureException(errorCode, message, serverErrorCode, serverErrorMessage)
