package com.privalio.domain.model

/**
 * A word that a review may not contain, as the server lists it.
 */
data class BanWord(val word: String)
