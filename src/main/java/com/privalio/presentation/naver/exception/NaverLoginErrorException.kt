/*
 * Exception that carries a LoginError and uses its name as the message.
 */
package com.privalio.presentation.naver.exception

import com.privalio.presentation.naver.login.LoginError

class NaverLoginErrorException(val loginError: LoginError) :
    Exception(loginError.name)
