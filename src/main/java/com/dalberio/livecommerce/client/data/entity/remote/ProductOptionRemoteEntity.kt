package com.dalberio.livecommerce.client.data.entity.remote

import com.squareup.moshi.Json

/**
 * Remote option record; the item id arrives under the JSON key "itemId" and is stored as
 * productId. Price is pre-formatted text while salePriceValue is numeric, so both must be kept in
 * step by the server.
 */
data class ProductOptionRemoteEntity(
    // 옵션 아이디
    val id: String,
    // 아이템 아이디
    @Json(name = "itemId")
    val productId: String,
    // 옵션 명
    val name: String,
    // 썸네일 이미지 경로
    val thumbnailImageUrl: String,
    // 포맷된 옵션 가격
    val price: String,
    // 옵션 할인 가격
    val salePriceValue: Long,
    // 포맷된 상품 구매 가능 상태
    val status: String,
    // 상품 구매 가능 상태(VALUE)
    val statusValue: String,
    val description: String,
    // 해당 옵션 최대 선택 가능 수량
    val maxOrderCountValue: Int,
    // 부가 배지 리스트
    val addonBadges: List<AddOnBadgeEntity>,
    val bestOrderBadge: AddOnBadgeEntity?,
    // 방송 식별자
    val broadcastId: String?,
    // 채널 식별자
    val channelId: String?,
    // 옵션 순위 변동 유형
    val rankingChangeType: String?
)
