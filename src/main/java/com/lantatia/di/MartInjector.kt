/*
 * Wires the mart screens by hand: inject checks the target's class, sets its fields, and returns
 * true for a known class and false otherwise. View models come from a MartViewModelFactory built
 * per screen with the application context, which creates each view model with new use cases,
 * mappers and loggers. The three companion objects are shared by every screen and view model that
 * takes them: the shop info, the review likes and the photo review view model store.
 */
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
import com.app.core.network.NetworkManager
import com.lantatia.domain.usecase.AddToCartUseCase
import com.lantatia.domain.usecase.GetProductDetailUseCase
import com.lantatia.domain.usecase.GetReviewDashboardUseCase
import com.lantatia.presentation.cart.HmrCartWebActivity
import com.lantatia.presentation.product.favorite.FavoriteViewModel
import com.lantatia.presentation.product.log.BMartProductDetailAppLogger
import com.lantatia.presentation.product.view.BMartProductDetailActivity
import com.lantatia.presentation.product.viewmodel.BMartProductDetailViewModel
import com.lantatia.presentation.productdetail.mapper.ProductDetailModelMapper
import com.lantatia.presentation.productdetail.viewmodel.ProductDetailStringProvider
import com.lantatia.presentation.productdetail.viewmodel.ProductDetailUseCase
import com.lantatia.presentation.shop.ShopInfoProvider
import com.lantatia.presentation.shopping.bottomsheet.ProductBottomSheetModelMapper
import com.lantatia.presentation.store.review.mapper.ReviewDashboardModelMapper
import mart.base.navigator.BMartNavigator
import app.shop.presentation.feature.reviewdetail.single.view.BMartReviewDetailFragment
import com.lantatia.presentation.review.common.ReviewLikeStore
import com.lantatia.presentation.review.detail.mapper.ReviewDetailMapper
import com.lantatia.presentation.review.detail.single.view.BMartReviewDetailActivity
import com.lantatia.presentation.review.detail.single.viewmodel.BMartReviewDetailViewModel
import com.lantatia.presentation.review.detail.single.viewmodel.FetchReviewDetailUseCase
import com.lantatia.presentation.review.detail.single.viewmodel.ReviewDetailUseCase
import com.renrinex.R
import com.lantatia.presentation.review.my.detail.mapper.ReviewDetailMapper as MyReviewDetailMapper
import com.lantatia.presentation.review.my.detail.usecase.ReviewDetailUseCase as MyReviewDetailUseCase
import com.lantatia.presentation.review.my.detail.view.BMartMyReviewDetailActivity
import com.lantatia.presentation.review.my.detail.viewmodel.BMartMyReviewDetailViewModel
import app.shop.presentation.feature.photoreview.mapper.PhotoReviewMapper
import app.shop.presentation.feature.reviewdetail.log.ReviewDetailLogger
import app.shop.presentation.feature.reviewdetail.sequence.viewmodel.ReviewDetailViewModel
import com.lantatia.presentation.base.navigator.Navigator
import com.lantatia.presentation.review.common.viewmodel.PhotoReviewViewModelStore
import com.lantatia.presentation.review.detail.sequence.view.BMartReviewDetailSequenceActivity
import com.lantatia.presentation.review.list.photo.log.BMartPhotoReviewListAppLogger
import com.lantatia.presentation.review.list.photo.mapper.PhotoReviewListMapper
import com.lantatia.presentation.review.list.photo.view.BMartPhotoReviewListActivity
import com.lantatia.presentation.review.list.photo.viewmodel.BMartPhotoReviewListViewModel
import com.lantatia.presentation.review.list.photo.viewmodel.PhotoReviewListUseCase
import mart.cart.viewmodel.CartViewModel
import lib.bmart.presentation.feature.review.viewmodel.ReviewUseCaseGroup
import lib.bmart.presentation.feature.review.log.AppLog as ModifyAppLog
import lib.bmart.presentation.feature.review.mapper.ModelMapper as ModifyModelMapper

/** Hands the mart screens the objects their @Inject fields name (plain code in place of their Dagger graph). */
class MartInjector : PlainInjector {
    /**
     * Branches are checked top to bottom, so an object matching more than one listed type gets
     * only the first branch's fields.
     */
    override fun inject(target: Any): Boolean = when (target) {
        is BMartReviewWriteActivity -> {
            // The application context, not the activity, goes to the factory, so the
            // StringProvider and NetworkManager it builds get no reference to the activity.
            target.viewModelFactory = MartViewModelFactory(target.applicationContext)
            true
        }
        is BMartReviewModifyActivity -> {
            target.viewModelFactory = MartViewModelFactory(target.applicationContext)
            true
        }
        is BMartProductDetailActivity -> {
            target.viewModelFactory = MartViewModelFactory(target.applicationContext)
            // Each product detail screen gets its own new navigator and CartViewModel; neither
            // comes from the companion.
            target.bMartNavigator = BMartNavigator()
            target.cartViewModel = CartViewModel()
            true
        }
        is BMartReviewDetailActivity -> true
        is BMartMyReviewDetailActivity -> {
            // Unlike BMartReviewDetailActivity, accepted above with no fields set, this screen
            // gets a factory and a BMartNavigator.
            target.viewModelFactory = MartViewModelFactory(target.applicationContext)
            target.navigator = BMartNavigator()
            true
        }
        is BMartPhotoReviewListActivity -> {
            target.viewModelFactory = MartViewModelFactory(target.applicationContext)
            target.photoReviewViewModelStore = photoReviewStore
            // A plain Navigator here, where the review detail screens get a BMartNavigator.
            target.navigator = Navigator()
            true
        }
        is BMartReviewDetailSequenceActivity -> {
            target.viewModelFactory = MartViewModelFactory(target.applicationContext)
            // The same companion store instance the photo review list gets, not a new one, so what
            // one screen puts in it the other can read.
            target.photoReviewViewModelStore = photoReviewStore
            target.appLogger = ReviewDetailLogger()
            target.mapper = PhotoReviewMapper()
            true
        }
        is BMartReviewDetailFragment -> {
            // A fragment has no applicationContext of its own; requireContext() throws
            // IllegalStateException when the fragment is not attached, so inject must run after
            // attach.
            target.viewModelFactory = MartViewModelFactory(target.requireContext().applicationContext)
            true
        }
        is HmrCartWebActivity -> {
            // Only the shared shop info is set; the cart web screen gets no view model factory.
            target.shopInfoProvider = shopInfo
            true
        }
        else -> false
    }

    /**
     * Created once with the class, so the same three instances serve every injection and every
     * factory.
     */
    companion object {
        /** The mart shop serving the user's address, one for the mart screens. */
        @JvmField
        val shopInfo = ShopInfoProvider()

        /** The member's likes of reviews, one for the mart's review screens. */
        @JvmField
        val likeStore = ReviewLikeStore()

        /** The photo review list's view models, shared with the review pages it opens. */
        @JvmField
        val photoReviewStore = PhotoReviewViewModelStore()
    }
}

/** Makes the mart view models with their use cases, mappers and loggers. */
class MartViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    /**
     * Matches modelClass by exact class, so a subclass of a listed view model falls to else and
     * throws IllegalArgumentException; the cast to T is unchecked, but each branch builds exactly
     * the class asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        // Each create builds fresh use cases, mappers, loggers and a StringProvider; only the
        // companion's shopInfo and likeStore are shared between view models.
        BMartReviewWriteViewModel::class.java -> BMartReviewWriteViewModel(
            UseCaseGroup(ReviewUseCase()), ModelMapper(), AppLog(), DevLogger(), StringProvider(context)
        )
        BMartReviewModifyViewModel::class.java -> BMartReviewModifyViewModel(
            ReviewUseCaseGroup(GetReviewModifyUseCase()), ModifyModelMapper(), ModifyAppLog(), DevLogger(), StringProvider(context)
        )
        // MartInjector.shopInfo goes in twice, to the app logger and to the view model, so both
        // read the one shared shop.
        BMartProductDetailViewModel::class.java -> BMartProductDetailViewModel(
            ProductDetailUseCase(GetProductDetailUseCase(), GetReviewDashboardUseCase(), AddToCartUseCase()),
            ProductDetailModelMapper(), ReviewDashboardModelMapper(), ProductBottomSheetModelMapper(), FavoriteViewModel(),
            BMartProductDetailAppLogger(MartInjector.shopInfo), DevLogger(), NetworkManager(context), MartInjector.shopInfo,
            ProductDetailStringProvider(context)
        )
        // The canceled-order text is read from resources once per view model and passed to the
        // fetch use case as a plain string; the mapper and the view model share the one companion
        // likeStore.
        BMartReviewDetailViewModel::class.java -> BMartReviewDetailViewModel(
            ReviewDetailUseCase(FetchReviewDetailUseCase(context.getString(R.string.bmart_review_order_canceled))), DevLogger(),
            ReviewDetailMapper(MartInjector.likeStore), MartInjector.likeStore
        )
        BMartPhotoReviewListViewModel::class.java -> BMartPhotoReviewListViewModel(
            DevLogger(), PhotoReviewListUseCase(), PhotoReviewListMapper(), BMartPhotoReviewListAppLogger()
        )
        // The only view model built with no arguments.
        ReviewDetailViewModel::class.java -> ReviewDetailViewModel()
        BMartMyReviewDetailViewModel::class.java -> BMartMyReviewDetailViewModel(MyReviewDetailMapper(), MyReviewDetailUseCase())
        else -> throw IllegalArgumentException("No mart view model ${modelClass.name}")
    } as T
}
