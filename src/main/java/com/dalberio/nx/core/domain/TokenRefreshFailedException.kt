package com.dalberio.nx.core.domain

/**
 * 토큰 갱신 실패
 */
class TokenRefreshFailedException : RuntimeException()
