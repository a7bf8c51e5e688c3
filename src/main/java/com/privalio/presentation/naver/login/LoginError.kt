/*
 * A fixed set of reasons why a sign-in attempt ended without logging in.
 */
package com.privalio.presentation.naver.login

/** Why a Naver sign-in ended without a login (its name is the error's message). */
enum class LoginError {
    CANCELED,
    NETWORK_ERROR,
    AUTH_FAILED,
    ACCOUNT_NOT_FOUND,
    UNKNOWN
}
