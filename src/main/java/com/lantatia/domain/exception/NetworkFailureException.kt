/*
 * Open base for network errors that wraps a cause, which may be null.
 */
package com.lantatia.domain.exception

open class NetworkFailureException : Exception {
  constructor(cause: Throwable?) : super(cause)
}
