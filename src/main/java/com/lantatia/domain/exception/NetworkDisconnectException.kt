/*
 * NetworkFailureException subtype told apart by type, keeping the given cause.
 */
package com.lantatia.domain.exception

class NetworkDisconnectException(cause: Throwable?) : NetworkFailureException(cause)
