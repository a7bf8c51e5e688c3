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
        REPORT_CHARACTER_LIMIT_MESSAGE(R.string.bmart_review_report_detail_required),
        GO_DO_TO_DEFAULT(R.string.bmart_return_exchange_go_default),
        SELECT_RETURN_OR_EXCHANGE(R.string.bmart_return_exchange_select),
        SHOP_READY_FOR_NOW(R.string.bmart_return_exchange_shop_ready)
    }

    /** The keys under the name the return-and-exchange screen gives them. */
    object StringKeys {
        val GO_DO_TO_DEFAULT = Key.GO_DO_TO_DEFAULT
        val SELECT_RETURN_OR_EXCHANGE = Key.SELECT_RETURN_OR_EXCHANGE
        val SHOP_READY_FOR_NOW = Key.SHOP_READY_FOR_NOW
    }

    open fun getString(key: Key): String = context.getString(key.resId)

    /** The text of the key, or the key's name where the resources have none. */
    open fun getKeyStringOrKey(key: Key): String = try {
        getString(key)
    } catch (e: android.content.res.Resources.NotFoundException) {
        key.name
    }
}
