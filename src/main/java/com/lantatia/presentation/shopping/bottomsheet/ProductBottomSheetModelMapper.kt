package com.lantatia.presentation.shopping.bottomsheet

/** Maps a product to its option sheet's model (the view model builds it in place). */
class ProductBottomSheetModelMapper
