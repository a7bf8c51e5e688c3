/*
 * Shows a product's photo reviews as a swipeable pager that opens at the index given in the Intent
 * args. Review data comes from a BMartPhotoReviewListViewModel held in an injected store. A
 * separate activity-scoped ReviewDetailViewModel gets the total count and current index and drives
 * the bound layout. onCreate injects first, then seeds the detail model, logs the view, styles the
 * window, and binds the layout and pager. Last, it starts a collector tied to the started
 * lifecycle. Toolbar back, page changes and collection are handled by helper classes that receive
 * this activity.
 */
package com.lantatia.presentation.review.detail.sequence.view

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.android.core.ext.view.window.applyStatusBarStyle
import app.main.util.StatusBarStyles
import app.di.android.support.InjectionHelper
import app.layout.databinding.ActivityBmartReviewDetailSequenceBinding
import com.privalio.presentation.base.BaseActivity
import app.shop.presentation.base.args.ArgsLazy
import com.lantatia.presentation.review.list.photo.view.ext.orDefault
import app.shop.presentation.feature.photoreview.mapper.PhotoReviewMapper
import com.lantatia.presentation.review.common.viewmodel.PhotoReviewViewModelStore as PhotoReviewStoreOwner
import com.lantatia.presentation.review.common.viewmodel.PhotoReviewViewModelLazy
import app.shop.presentation.feature.reviewdetail.log.ReviewDetailLogger
import app.shop.presentation.feature.reviewdetail.sequence.view.ReviewDetailCollector
import app.shop.presentation.feature.reviewdetail.sequence.view.ReviewDetailNavClickListener
import app.shop.presentation.feature.reviewdetail.sequence.view.ReviewDetailPageCallback
import app.shop.presentation.feature.reviewdetail.sequence.view.ReviewDetailPagerAdapter
import app.shop.presentation.feature.reviewdetail.sequence.viewmodel.ReviewDetailViewModel
import com.lantatia.presentation.review.detail.sequence.model.BMartReviewDetailSequenceArgs
import com.lantatia.presentation.review.list.photo.viewmodel.BMartPhotoReviewListViewModel
import com.renrinex.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class BMartReviewDetailSequenceActivity : BaseActivity(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var photoReviewViewModelStore: PhotoReviewStoreOwner

    @Inject
    lateinit var appLogger: ReviewDetailLogger

    /**
     * This model comes from the injected store, not from this activity's own ViewModelStore. The
     * store and factory are passed as lambdas because both are lateinit and only set by inject, so
     * the model must not be resolved before onCreate injects.
     */
    private val photoReviewViewModel: BMartPhotoReviewListViewModel by PhotoReviewViewModelLazy(
        BMartPhotoReviewListViewModel::class,
        { photoReviewViewModelStore },
        { viewModelFactory }
    )

    @Inject
    lateinit var mapper: PhotoReviewMapper

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so every lateinit field and androidInjector is set
        // before the base class or any restored fragment runs.
        InjectionHelper.inject(this)
        super.onCreate(savedInstanceState)

        // totalCount is set before currentIndex, and the status text is refreshed after each one.
        reviewDetailViewModel.apply {
            totalCount = photoReviewViewModel.getTotalCount()
            setCurrentStatusText()
            currentIndex = args.index
            setCurrentStatusText()
        }

        // A null review at args.index gives a null id, and orDefault is then given -1L, so the
        // logger still receives a value.
        val currentReviewInfo = photoReviewViewModel.getPhotoReview(args.index)
        val reviewIdOrNxus = currentReviewInfo?.id.orDefault(-1L)
        appLogger.logView(args.productId, reviewIdOrNxus)

        // draw behind the status bar and apply the status bar style
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window?.apply {
            applyStatusBarStyle(StatusBarStyles.OVERLAY, null)
            navigationBarColor = ContextCompat.getColor(this@BMartReviewDetailSequenceActivity, R.color.gray_22)
        }

        val currentIndex = args.index
        val productId = args.productId

        // Setting the lifecycle owner lets LiveData-backed expressions on the bound view model
        // update while the activity is active.
        val viewBinding: ActivityBmartReviewDetailSequenceBinding =
            DataBindingUtil.setContentView<ActivityBmartReviewDetailSequenceBinding>(this, R.layout.activity_bmart_review_detail_sequence)
                .apply {
                    setLifecycleOwner(this@BMartReviewDetailSequenceActivity)
                    setViewModel(reviewDetailViewModel)
            toolbar.setNavIconOnClickListener(ReviewDetailNavClickListener(this@BMartReviewDetailSequenceActivity))
            viewPager.apply {
                        adapter = ReviewDetailPagerAdapter(
                            this@BMartReviewDetailSequenceActivity,
                            photoReviewViewModel,
                            mapper,
                            productId
                        )

                        registerOnPageChangeCallback(ReviewDetailPageCallback(this@BMartReviewDetailSequenceActivity, productId))
                    }
                }

        // ViewPager2 already starts on page 0, so only later indexes need a jump. Passing false
        // skips the scroll animation, so index 3 opens straight on page 3.
        if (currentIndex > 0) {
            viewBinding.viewPager.setCurrentItem(currentIndex, false)
        }

        // The collector runs only while the activity is at least started, is suspended when it
        // stops, and is cancelled with the lifecycle.
        lifecycleScope.launchWhenStarted(ReviewDetailCollector(viewBinding, null))
    }

    override fun exitAnimationRes(): Int = R.anim.ani_activity_slide_out_bottom

    override fun enterAnimationRes(): Int = R.anim.ani_activity_slide_in_up

    private val args by ArgsLazy<BMartReviewDetailSequenceArgs> { intent }

    /**
     * Activity-scoped and created lazily on first use in onCreate, after injection has set
     * viewModelFactory.
     */
    private val reviewDetailViewModel: ReviewDetailViewModel by viewModels { viewModelFactory }

    var isFirstLaunch = true
}
