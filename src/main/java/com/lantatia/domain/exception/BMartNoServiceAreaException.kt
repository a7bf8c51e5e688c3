/*
 * Exception exposing a required error code and an optional message through ErrorInfo.
 */
package com.lantatia.domain.exception

import app.feature.error.model.ErrorInfo

class BMartNoServiceAreaException(override val errorCode: String, override val errorMessage: String?)
    : Exception(), ErrorInfo
