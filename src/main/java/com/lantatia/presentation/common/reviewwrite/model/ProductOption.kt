package com.lantatia.presentation.common.reviewwrite.model

/** One chosen option of an ordered product ("1L x 2"). */
data class ProductOption(val label: String)
