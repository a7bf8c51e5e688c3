/*
 * Exception holding an integer errorCode, 0 by default, with Java overloads for the optional
 * arguments.
 */
package com.privalio.presentation.exception

class UiLogicFailureException @JvmOverloads constructor(
    val errorCode: Int = 0,
    e: Throwable? = null
) : Exception("", null)
