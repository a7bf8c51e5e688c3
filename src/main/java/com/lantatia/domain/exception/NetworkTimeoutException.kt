/*
 * NetworkFailureException subtype told apart by type, with the cause passed straight through.
 */
package com.lantatia.domain.exception

class NetworkTimeoutException(cause: Throwable?) : NetworkFailureException(cause)
