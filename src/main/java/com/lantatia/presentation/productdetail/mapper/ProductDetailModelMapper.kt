package com.lantatia.presentation.productdetail.mapper

/** Maps the product detail's data to its screen models (the view model builds them in place). */
class ProductDetailModelMapper
