/*
 * Unchecked exception that carries the list of BanWord values it was raised with.
 */
package com.privalio.domain.review

import com.privalio.domain.model.BanWord

class BanWordsFailException(val banWords: List<BanWord>) : RuntimeException()
