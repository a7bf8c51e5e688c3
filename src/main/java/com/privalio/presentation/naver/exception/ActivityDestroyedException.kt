/*
 * Exception whose message is the string passed to its constructor.
 */
package com.privalio.presentation.naver.exception

class ActivityDestroyedException(s: String) : Exception(s)
