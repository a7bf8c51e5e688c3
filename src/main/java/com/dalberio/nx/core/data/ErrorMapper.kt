/*
 * Maps the two ways a REST call ends badly, an error answer or a thrown exception, onto the domain
 * exceptions. LiveCommerceApi calls [fromResponse] for answers and routes everything it catches
 * through [fromThrowable]. In fromThrowable the order matters: already-mapped exceptions pass
 * unchanged. JSON errors are checked before IOException because JsonEncodingException is an
 * IOException. The no-network types come before the general IOException, which marks a bad
 * connection.
 */
package com.dalberio.nx.core.data

import com.dalberio.nx.core.data.entity.ExceptionEntity
import com.dalberio.nx.core.domain.ApiException
import com.dalberio.nx.core.domain.BadConnectionException
import com.dalberio.nx.core.domain.BadJsonDataException
import com.dalberio.nx.core.domain.HttpFailureException
import com.dalberio.nx.core.domain.NetworkConnectionException
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.UnknownHostException

/**
 * Turns what a REST call ends with into the error model of nx.core.domain:
 * - an answer with an error status whose body is `{"error":{"code","status","message"}}` becomes
 *   [ApiException] with those fields; any other error answer becomes [HttpFailureException];
 * - no network (host unknown, connection refused, no route) becomes [NetworkConnectionException];
 *   a connection that stalls or breaks becomes [BadConnectionException];
 * - a body that is not the JSON expected becomes [BadJsonDataException].
 */
class ErrorMapper(moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()) {

    private val exceptionAdapter = moshi.adapter(ExceptionEntity::class.java)

    /** The error of an answer with HTTP status [status] and body [errorBody]. */
    fun fromResponse(status: Int, errorBody: String?): RuntimeException {
        // Kept as the cause of HttpFailureException, with the status in its message, such as "HTTP
        // 503".
        val failure = IOException("HTTP $status")
        val entity = try {
            // A null or blank body is not parsed. A body that is not the error shape fails to read
            // and becomes null here, so both cases end as HttpFailureException.
            errorBody?.takeIf { it.isNotBlank() }?.let { exceptionAdapter.fromJson(it) }
        } catch (e: JsonDataException) {
            null
        } catch (e: IOException) {
            null
        }
        // An error object whose fields read becomes ApiException with its code, status and
        // message; anything else falls back to HttpFailureException.
        return entity?.error?.let { ApiException(it.code, it.status, it.message) } ?: HttpFailureException(failure)
    }

    /** The error of a call that threw [error] before or while reading the answer. */
    fun fromThrowable(error: Throwable): RuntimeException = when (error) {
        is ApiException, is HttpFailureException, is NetworkConnectionException,
        is BadConnectionException, is BadJsonDataException -> error as RuntimeException
        is JsonDataException, is JsonEncodingException -> BadJsonDataException(error)
        is UnknownHostException, is ConnectException, is NoRouteToHostException -> NetworkConnectionException(error)
        is InterruptedIOException, is IOException -> BadConnectionException(error)
        is RuntimeException -> error
        else -> RuntimeException(error)
    }
}
