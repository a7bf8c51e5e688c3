package com.dalberio.nx.core.domain

/**
 * 네트워크 상태가 좋지 않을때
 */
class BadConnectionException(override val cause: Throwable): RuntimeException(cause)
