package com.lantatia.presentation.productdetail.viewmodel

import com.lantatia.presentation.product.viewmodel.BMartProductDetailViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * What the product detail does when the screen comes back: a product already shown is read again (its stock, price
 * or the shop may have changed meanwhile); [then] runs after.
 */
@Suppress("FunctionName")
fun ProductDetailResumeTask(viewModel: BMartProductDetailViewModel, then: (() -> Unit)?): suspend CoroutineScope.() -> Unit = {
    if (viewModel.productDetail != null) viewModel.loadProductDetail()
    then?.invoke()
}
