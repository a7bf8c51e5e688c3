package com.dalberio.nx.core.domain

/**
 * 네트워크 접속 불가 상태.
 */
class NetworkConnectionException(override val cause: Throwable): RuntimeException(cause)
