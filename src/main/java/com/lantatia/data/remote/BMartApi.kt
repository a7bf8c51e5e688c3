/*
 * Sends each request to baseUrl plus the path and turns the JSON answer into the asked DTO type
 * with one shared Gson. get sends no body; post turns its body into JSON with the same Gson, and
 * both go through call, which blocks the calling thread until the answer or a timeout.
 */
package com.lantatia.data.remote

import com.google.gson.Gson
import com.lantatia.domain.exception.BMartNoServiceAreaException
import com.lantatia.domain.exception.ServerFailException
import core.data.remote.dto.BaseResponseDto
import java.net.HttpURLConnection
import java.net.URL

/**
 * The mart back end: JSON over HTTP, each answer a [BaseResponseDto] whose status is SUCCESS or an error code
 * (then a [ServerFailException] with the server's message; OUT_OF_SERVICE_AREA: a [BMartNoServiceAreaException]).
 */
object BMartApi {
    /** The back end's address; the build points the host at the back end's stand-in. */
    @JvmField
    var baseUrl = "http://mart.orderapp.example"

    val gson = Gson()

    fun <T : BaseResponseDto> get(path: String, type: Class<T>): T = call("GET", path, null, type)

    fun <T : BaseResponseDto> post(path: String, body: Any, type: Class<T>): T = call("POST", path, gson.toJson(body), type)

    fun <T : BaseResponseDto> call(method: String, path: String, body: String?, type: Class<T>): T {
        // A new connection is opened for each call, and baseUrl is read at call time, so changing
        // it affects only later calls.
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.connectTimeout = 10000
        connection.readTimeout = 10000
        connection.setRequestProperty("Accept", "application/json")
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
        }
        val code = connection.responseCode
        // Statuses of 400 and up carry their body on the error stream; a null stream yields an
        // empty text.
        val text = (if (code >= 400) connection.errorStream else connection.inputStream)
            ?.use { it.readBytes().toString(Charsets.UTF_8) }.orEmpty()
        connection.disconnect()
        // An empty body leaves answer null, which the check below turns into a
        // ServerFailException.
        val answer = if (text.isEmpty()) null else gson.fromJson(text, type)
        // Checked first, so OUT_OF_SERVICE_AREA throws its own exception even when the HTTP code
        // is 400 or more.
        if (answer?.status == "OUT_OF_SERVICE_AREA") {
            throw BMartNoServiceAreaException(answer.status, answer.message)
        }
        // Fails on any HTTP error, missing body or non-success status; with no body the status
        // falls back to the HTTP code, so a bare 503 gives "503".
        if (code >= 400 || answer == null || !answer.isSuccess()) {
            throw ServerFailException(code, answer?.message, answer?.status ?: code.toString(), answer?.message)
        }
        return answer
    }
}
