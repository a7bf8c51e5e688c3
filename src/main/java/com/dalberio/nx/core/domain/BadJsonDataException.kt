package com.dalberio.nx.core.domain

/**
 * JsonSyntax Exception
 */
class BadJsonDataException(override val cause: Throwable): RuntimeException(cause)
