package com.lantatia.presentation.review.list.photo.view.ext

/** This number, or [default] when it is null. */
fun Long?.orDefault(default: Long): Long = this ?: default
