/*
 * Extensions that replace a null Boolean, Long or Int with false or 0.
 */
package com.lantatia.presentation.common.util.ext.type.nullable

/** A missing flag counts as false. */
fun Boolean?.orFalse(): Boolean = this ?: false

/** A missing number counts as 0. */
fun Long?.orZero(): Long = this ?: 0L

fun Int?.orZero(): Int = this ?: 0
