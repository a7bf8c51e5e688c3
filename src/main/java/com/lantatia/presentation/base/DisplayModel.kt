package com.lantatia.presentation.base

/** A row that a mart screen shows. */
interface DisplayModel
