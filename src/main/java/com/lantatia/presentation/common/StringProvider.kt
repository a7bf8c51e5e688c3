/*
 * Maps each Key to a string resource and reads it through one Context. StringKeys repeats the keys
 * as fields, and getKeyStringOrKey turns a missing resource into the key's name. The class and its
 * getters are open, so a subclass can answer texts without resources.
 */
package com.lantatia.presentation.common

import android.content.Context
import androidx.annotation.StringRes
import com.renrinex.R

/**
 * The texts that the mart's view models show (hints, limits, messages), each under a [Key] and
 * read from the app's resources, so a view model needs no Context.
 */
open class StringProvider(context: Context) {

    /**
     * Holds the application context when there is one, so the provider does not keep an Activity
     * alive; otherwise it holds the given context.
     */
    private val context: Context = context.applicationContext ?: context

    enum class Key(@StringRes val resId: Int) {
        REPORT_CHARACTER_LIMIT_MESSAGE(R.string.bmart_report_character_limit_message),
        REVIEW_WRITE_HINT_DEFAULT(R.string.bmart_review_write_hint_default),
        REVIEW_WRITE_TEXT_INDICATOR(R.string.bmart_review_write_text_indicator),
        CHARACTER_LIMIT_1000_MESSAGE(R.string.bmart_character_limit_1000_message),
        CHARACTER_LIMIT_10_MESSAGE(R.string.bmart_character_limit_10_message),
        GO_DO_TO_DEFAULT(R.string.bmart_go_do_to_default),
        SELECT_RETURN_OR_EXCHANGE(R.string.bmart_select_return_or_exchange),
        SHOP_READY_FOR_NOW(R.string.bmart_shop_ready_for_now),
        MAIN_HOME_SEARCH_HINT_DEFAULT(R.string.bmart_main_home_search_hint_default)
    }

    /** The keys under the name some view models give them. */
    object StringKeys {
        @JvmField val REPORT_CHARACTER_LIMIT_MESSAGE = Key.REPORT_CHARACTER_LIMIT_MESSAGE
        @JvmField val REVIEW_WRITE_HINT_DEFAULT = Key.REVIEW_WRITE_HINT_DEFAULT
        @JvmField val REVIEW_WRITE_TEXT_INDICATOR = Key.REVIEW_WRITE_TEXT_INDICATOR
        @JvmField val CHARACTER_LIMIT_1000_MESSAGE = Key.CHARACTER_LIMIT_1000_MESSAGE
        @JvmField val CHARACTER_LIMIT_10_MESSAGE = Key.CHARACTER_LIMIT_10_MESSAGE
        @JvmField val GO_DO_TO_DEFAULT = Key.GO_DO_TO_DEFAULT
        @JvmField val SELECT_RETURN_OR_EXCHANGE = Key.SELECT_RETURN_OR_EXCHANGE
        @JvmField val SHOP_READY_FOR_NOW = Key.SHOP_READY_FOR_NOW
        @JvmField val MAIN_HOME_SEARCH_HINT_DEFAULT = Key.MAIN_HOME_SEARCH_HINT_DEFAULT
    }

    /**
     * Throws Resources.NotFoundException when the id has no string.
     */
    open fun getString(key: Key): String = context.getString(key.resId)

    /** The key's text, or the key's own name when the resources have no text for it. */
    open fun getKeyStringOrKey(key: Key): String =
        try {
            getString(key)
        } catch (e: android.content.res.Resources.NotFoundException) {
            // Example: GO_DO_TO_DEFAULT with no such resource answers "GO_DO_TO_DEFAULT"; other
            // exceptions still propagate.
            key.name
        }
}
