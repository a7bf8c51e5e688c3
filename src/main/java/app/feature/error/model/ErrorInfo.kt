/*
 * A shared shape for server errors: the code is never null, while the message may be null.
 */
package app.feature.error.model

/** An error that carries the server's error code and message. */
interface ErrorInfo {
    val errorCode: String
    val errorMessage: String?
}
