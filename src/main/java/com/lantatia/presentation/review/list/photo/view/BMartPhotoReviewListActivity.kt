/*
 * Shows a product's photo reviews in a list and opens the review detail sequence when a review is
 * clicked. onCreate injects dependencies, binds the layout and sets up the list and its observers.
 * It then passes the product ID from its args to the view model's debouncer, the app logger and
 * the first page load. The view model is kept in PhotoReviewViewModelStore instead of the default
 * store, and onDestroy clears that store. Click events arrive through the view model's event
 * LiveData and go to navigateToReviewDetail.
 */
package com.lantatia.presentation.review.list.photo.view

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.privalio.presentation.base.BaseActivity
import app.di.android.support.InjectionHelper
import app.shop.presentation.base.args.ArgsLazy
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.navigator.Navigator
import com.lantatia.presentation.review.common.viewmodel.PhotoReviewViewModelLazy
import com.lantatia.presentation.review.common.viewmodel.PhotoReviewViewModelStore
import com.lantatia.presentation.review.detail.sequence.model.BMartReviewDetailSequenceArgs
import com.lantatia.presentation.review.detail.sequence.view.BMartReviewDetailSequenceActivity
import com.lantatia.presentation.review.list.photo.event.PhotoReviewListClickEvent
import com.lantatia.presentation.review.list.photo.model.BMartPhotoReviewListArgs
import com.lantatia.presentation.review.list.photo.viewmodel.BMartPhotoReviewListViewModel
import com.renrinex.R
import com.renrinex.databinding.ActivityBmartPhotoReviewsBinding
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class BMartPhotoReviewListActivity : BaseActivity(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var photoReviewViewModelStore: PhotoReviewViewModelStore
    @Inject
    lateinit var navigator: Navigator

    /**
     * Resolves BMartPhotoReviewListArgs from this activity when value is first read.
     */
    private val argsHolder = ArgsLazy<BMartPhotoReviewListArgs> { this }
    private lateinit var binding: ActivityBmartPhotoReviewsBinding

    /**
     * The store and factory are passed as property references, so they are read only when the view
     * model is first accessed, after injection.
     */
    private val viewModelLazy = PhotoReviewViewModelLazy<BMartPhotoReviewListViewModel>(viewModelClass = BMartPhotoReviewListViewModel::class, storeProvider = ::photoReviewViewModelStore, factoryProducer = ::viewModelFactory)
    private val viewModel: BMartPhotoReviewListViewModel get() = viewModelLazy.value

    private val listAdapter = PhotoReviewListAdapter(activity = this)

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the injected fields, and the view model that depends on
        // them, are ready for the rest of this method.
        InjectionHelper.inject(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityBmartPhotoReviewsBinding>(this, R.layout.activity_bmart_photo_reviews)
            .apply {
                lifecycleOwner = this@BMartPhotoReviewListActivity
                vm = viewModel
            }
        lifecycle.addObserver(viewModel)

        binding.list.run {
            adapter = listAdapter
            // Tells the RecyclerView that adapter changes do not change its own size, so it can
            // skip relayout of the list container.
            setHasFixedSize(true)
            addItemDecoration(PhotoReviewListDecoration(activity = this@BMartPhotoReviewListActivity))
            addOnScrollListener(PhotoReviewListScrollListener(activity = this@BMartPhotoReviewListActivity))
        }

        viewModel.viewState.photoReviews.observe(this, PhotoReviewListObserver(isPortrait = true, activity = this))
        // The safe cast drops any event content that is not a ClickEvent.
        viewModel.eventHandler.event.observe(this) { event -> (event.getContentIfNotHandled() as? ClickEvent)?.let(::navigateToReviewDetail) }

        viewModel.run {
            // The same product ID feeds the debouncer, then the logger's source, then the first
            // page request.
            argsHolder.value.productId.also {
                debouncer.emit(it)
                appLogger.productIdSource.emit(it)
                loadNextPage(it)
            }
        }
    }

    override fun onDestroy() {
        // Clears the store that holds this screen's view models before the activity is torn down.
        photoReviewViewModelStore.clear()
        super.onDestroy()
    }

    override fun exitAnimation(): Int = R.anim.ani_activity_slide_out_bottom

    override fun enterAnimation(): Int = R.anim.ani_activity_slide_in_up

    fun navigateToReviewDetail(event: ClickEvent) {
        when (event) {
            is PhotoReviewListClickEvent.ReviewClick -> {
                // Opens the detail sequence at the clicked index for the same product, and other
                // click events do nothing.
                val args = BMartReviewDetailSequenceArgs(
                    index = event.index,
                    productId = argsHolder.value.productId,
                )
                // The navigator converts the args to a bundle, which is attached to the intent as
                // extras.
                val bundle = navigator.toBundle(args)
                startActivity(Intent(this, BMartReviewDetailSequenceActivity::class.java).apply { putExtras(bundle) })
            }
            else -> {}
        }
    }

}
