package com.lantatia.presentation.productdetail.viewmodel

import com.lantatia.domain.usecase.AddToCartUseCase
import com.lantatia.domain.usecase.GetProductDetailUseCase
import com.lantatia.domain.usecase.GetReviewDashboardUseCase

/** The product detail's use cases. */
class ProductDetailUseCase(
    val productDetail: GetProductDetailUseCase,
    val reviewDashboard: GetReviewDashboardUseCase,
    val addToCart: AddToCartUseCase
)
