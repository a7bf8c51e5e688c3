package com.lantatia.presentation.common

import android.content.Context
import com.renrinex.R

/** The mart view models' texts by key, from the app's resources. */
open class StringProvider(private val context: Context) {
    enum class Key(val resId: Int) {
        REVIEW_WRITE_HINT_DEFAULT(R.string.bmart_review_write_hint_default),
        REVIEW_WRITE_TEXT_INDICATOR(R.string.bmart_review_write_text_indicator),
        CHARACTER_LIMIT_1000_MESSAGE(R.string.bmart_review_character_limit_1000),
        CHARACTER_LIMIT_10_MESSAGE(R.string.bmart_review_character_limit_10),
        REPORT_CHARACTER_LIMIT_MESSAGE(R.string.bmart_review_report_detail_required)
    }

    open fun getString(key: Key): String = context.getString(key.resId)

    /** The text of the key, or the key's name where the resources have none. */
    open fun getKeyStringOrKey(key: Key): String = try {
        getString(key)
    } catch (e: android.content.res.Resources.NotFoundException) {
        key.name
    }
}
