/*
 * Wraps one ErrorEntity under the single field error.
 */
package com.dalberio.nx.core.data.entity

data class ExceptionEntity(
    val error: ErrorEntity
)
