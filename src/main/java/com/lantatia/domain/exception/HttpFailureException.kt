/*
 * Open base for HTTP failures, holding an integer errorCode and an optional server message
 * alongside the Exception message.
 */
package com.lantatia.domain.exception

open class HttpFailureException : Exception {
  var errorCode = 0
  var serverErrorMessage: String? = null
    private set

  /**
   * Leaves errorCode at 0 and serverErrorMessage null.
   */
  constructor() : super() {}
  constructor(
      errorCode: Int,
      message: String?,
      serverErrorCode: String,
      serverErrorMessage: String?) : super(message) {
    this.errorCode = errorCode
    this.serverErrorMessage = serverErrorMessage
  }
}
