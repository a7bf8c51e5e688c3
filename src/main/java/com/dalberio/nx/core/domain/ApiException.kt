/*
 * Unchecked exception carrying a code and status alongside its message.
 */
package com.dalberio.nx.core.domain

data class ApiException(
    val code: String,
    val status: Int,
    override val message: String): RuntimeException(message)
