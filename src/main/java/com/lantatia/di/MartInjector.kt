package com.lantatia.di

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.android.support.PlainInjector
import com.lantatia.domain.usecase.ReviewUseCase
import com.lantatia.logger.DevLogger
import com.lantatia.presentation.common.StringProvider
import com.lantatia.presentation.common.reviewwrite.log.AppLog
import com.lantatia.presentation.common.reviewwrite.mapper.ModelMapper
import com.lantatia.presentation.common.reviewwrite.support.UseCaseGroup
import com.lantatia.presentation.review.modify.view.BMartReviewModifyActivity
import com.lantatia.presentation.review.modify.viewmodel.BMartReviewModifyViewModel
import com.lantatia.presentation.review.write.view.BMartReviewWriteActivity
import com.lantatia.presentation.review.write.viewmodel.BMartReviewWriteViewModel
import lib.bmart.domain.usecase.GetReviewModifyUseCase
import lib.bmart.presentation.feature.review.viewmodel.ReviewUseCaseGroup
import lib.bmart.presentation.feature.review.log.AppLog as ModifyAppLog
import lib.bmart.presentation.feature.review.mapper.ModelMapper as ModifyModelMapper

/** Hands the mart screens the objects their @Inject fields name (plain code in place of their Dagger graph). */
class MartInjector : PlainInjector {
    override fun inject(target: Any): Boolean = when (target) {
        is BMartReviewWriteActivity -> {
            target.viewModelFactory = MartViewModelFactory(target.applicationContext)
            true
        }
        is BMartReviewModifyActivity -> {
            target.viewModelFactory = MartViewModelFactory(target.applicationContext)
            true
        }
        else -> false
    }
}

/** Makes the mart view models with their use cases, mappers and loggers. */
class MartViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        BMartReviewWriteViewModel::class.java -> BMartReviewWriteViewModel(
            UseCaseGroup(ReviewUseCase()), ModelMapper(), AppLog(), DevLogger(), StringProvider(context)
        )
        BMartReviewModifyViewModel::class.java -> BMartReviewModifyViewModel(
            ReviewUseCaseGroup(GetReviewModifyUseCase()), ModifyModelMapper(), ModifyAppLog(), DevLogger(), StringProvider(context)
        )
        else -> throw IllegalArgumentException("No mart view model ${modelClass.name}")
    } as T
}
