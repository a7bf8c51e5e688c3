/*
 * Checks how ErrorMapper turns REST failures into the app's exception types: fromResponse takes a
 * status code and a raw body, and fromThrowable takes a thrown I/O or JSON error. The first test
 * fetches a real HTTP answer from StubServer through OkHttp, so the server must be started before
 * the call. The other tests hand values to the mapper directly.
 */
package com.dalberio.nx

import com.dalberio.livecommerce.client.data.FeatureToggle
import com.dalberio.nx.core.data.ErrorMapper
import com.dalberio.nx.core.domain.ApiException
import com.dalberio.nx.core.domain.BadConnectionException
import com.dalberio.nx.core.domain.BadJsonDataException
import com.dalberio.nx.core.domain.HttpFailureException
import com.dalberio.nx.core.domain.NetworkConnectionException
import com.squareup.moshi.JsonDataException
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import stubs.server.StubServer

/** The error model that REST failures end in. */
class ErrorMapperTest {

    /**
     * One mapper serves each test, and JUnit builds a new instance of the class for every test, so
     * nothing carries over between them.
     */
    private val mapper = ErrorMapper()

    @Test
    fun errorAnswerFromTheServerBecomesApiException() {
        StubServer.start() // the back end's stand-in answers an unknown broadcast with its error object
        // The body is read once with string(), and use closes the response afterwards even if an
        // assertion throws.
        OkHttpClient().newCall(Request.Builder().url(FeatureToggle().apiDomain + "/v1/broadcasts/9").build()).execute().use { response ->
            val error = mapper.fromResponse(response.code(), response.body()?.string())
            // The expected value carries the code, the HTTP status and the message, so all three
            // must come from the server's error object.
            assertEquals(ApiException("BROADCAST_NOT_FOUND", 404, "No such broadcast"), error)
            assertEquals("No such broadcast", error.message)
        }
    }

    @Test
    fun errorAnswerWithoutTheErrorObjectIsHttpFailure() {
        // A body that is not JSON, JSON without the expected error fields, and a null body all
        // fall back to HttpFailureException instead of ApiException.
        assertTrue(mapper.fromResponse(502, "<html>Bad gateway</html>") is HttpFailureException)
        assertTrue(mapper.fromResponse(500, """{"message":"oops"}""") is HttpFailureException)
        assertTrue(mapper.fromResponse(500, null) is HttpFailureException)
    }

    @Test
    fun networkFailuresAreTold() {
        // Each kind of throwable gets its own type: an unresolved host gives
        // NetworkConnectionException, a timeout gives BadConnectionException and a Moshi parse
        // error gives BadJsonDataException.
        assertTrue(mapper.fromThrowable(UnknownHostException("api.example")) is NetworkConnectionException)
        assertTrue(mapper.fromThrowable(SocketTimeoutException()) is BadConnectionException)
        assertTrue(mapper.fromThrowable(JsonDataException("bad")) is BadJsonDataException)
    }
}
