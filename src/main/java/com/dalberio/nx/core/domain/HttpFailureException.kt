package com.dalberio.nx.core.domain

/**
 * HTTP 실패 상태.
 */
class HttpFailureException(override val cause: Throwable): RuntimeException(cause)
