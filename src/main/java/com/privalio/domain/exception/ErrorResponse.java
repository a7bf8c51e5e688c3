/*
 * Contract for reading a server error's code and message from any response type that carries them.
 */
package com.privalio.domain.exception;

/**
 * A response that carries the server's error code and message ("Err_Cd", "Err_Msg") when a call
 * fails; both are null on success.
 */
public interface ErrorResponse {

    String getErrorCode();

    String getErrorMessage();
}
