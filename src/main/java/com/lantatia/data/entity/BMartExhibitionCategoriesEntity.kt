package com.lantatia.data.entity

import androidx.annotation.Keep

/**
 * Bマート展示のカテゴリ一覧
 *
 */
@Keep
class BMartExhibitionCategoriesEntity(
    /**
     * カテゴリリスト
     */
    val list: List<BMartExhibitionCategoryEntity>,
    /**
     * 選択カテゴリ
     */
    val selected: BMartExhibitionCategoryEntity?
)
