/*
 * Failure exception whose optional message becomes the Exception message when given.
 */
package com.lantatia.domain.exception

class LogicFailureException : Exception {
  constructor() : super() {}
  constructor(errorCode: String?, message: String?) : super(message) {}
}
