/*
 * IllegalStateException subclass; message defaults to empty, cause to null.
 */
package com.dalberio.livecommerce.chat.domain.exception

class BadJsonDataException(
    message: String? = "",
    cause: Throwable? = null
) : IllegalStateException(message, cause)
