/*
 * Error details with a string code, numeric status and message.
 */
package com.dalberio.nx.core.data.entity

data class ErrorEntity(
    val code: String,
    val status: Int,
    val message: String
)
