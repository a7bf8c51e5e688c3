package com.dalberio.livecommerce.client.data.entity

/**
 * 무한 스크롤 데이터의 목록 response entity
 */
open class PagedListEntity<out T>(
    open val nextCursor: String? = null,
    open val prevCursor: String? = null,
    open val items: List<T>
)
