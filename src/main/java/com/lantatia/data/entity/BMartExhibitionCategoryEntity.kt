package com.lantatia.data.entity

import androidx.annotation.Keep

/**
 * Bマート展示のカテゴリ
 */
@Keep
data class BMartExhibitionCategoryEntity(
    val id: Long?,
    val name: String?
)
