/*
 * Hosts the review-modify screen by placing ReviewModifyFragment in a container and wiring it to a
 * shared BMartReviewModifyViewModel. On creation the activity passes its args to the view model,
 * then either reposts the already-loaded rating and photos or starts loadReview. Results returned
 * under REQUEST_CODE are merged into the view model's review model and announced with a
 * RatingChangedEvent. Injection runs before super.onCreate so the injected fields are set before
 * the base class and any restored fragments run.
 */
package com.lantatia.presentation.review.modify.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import com.lantatia.presentation.review.modify.model.BMartReviewModifyArgs
import com.lantatia.presentation.review.modify.viewmodel.BMartReviewModifyViewModel
import com.renrinex.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import com.privalio.presentation.base.BaseActivity
import lib.bmart.presentation.base.args.args
import lib.bmart.presentation.feature.common.util.ext.nullable.default
import lib.bmart.presentation.feature.review.event.input.RatingChangedEvent
import lib.bmart.presentation.feature.review.view.ReviewModifyFragment
import lib.core.ui.widget.review.photo.model.ReviewPhotoItem
import lib.di.android.injection.inject

class BMartReviewModifyActivity : BaseActivity(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The view model is created lazily and survives recreation, so reviewModel can already be set
     * when onCreate runs again.
     */
    private val viewModel: BMartReviewModifyViewModel by viewModels { viewModelFactory }

    private val args: BMartReviewModifyArgs by args()

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A missing extra is treated as an empty list, so only the selected existing
                    // photos remain.
                    val imagePathList: List<String> = data.getStringArrayListExtra(INTENT_IMAGE_LIST_DATA_KEY) ?: arrayListOf()

                    viewModel.reviewModel?.let { reviewModel ->
                        // Keep the selected existing photos and append the newly picked ones
                        val updatedPhotoItemList = reviewModel.photoItems?.let { photoItems ->
                            val oldPhotoItemList = photoItems.filter { it.isSelected() }
                            // Each picked path becomes an item with reviewImageId -1; for example,
                            // 2 kept items plus 3 picked paths give 5 items.
                            val newPhotoItemList = imagePathList.map { imagePath -> ReviewPhotoItem(reviewImageId = -1, imagePath = imagePath) }
                            (oldPhotoItemList + newPhotoItemList).toList()
                        }

                        // When photoItems is null nothing is replaced, but the event below is
                        // still posted.
                        if (updatedPhotoItemList != null) {
                            viewModel.reviewModel?.run {
                                // This updates the model's imageCount, not the view model's
                                // photoCount field that updateSubmitState compares against.
                                imageCount?.photoCount = updatedPhotoItemList.size
                                photoItems = updatedPhotoItemList
                            }
                        }
                        viewModel.eventChannel.events.post(RatingChangedEvent(viewModel.viewState.ratingBarValue.value.default(), viewModel.reviewModel?.photoItemsList() ?: listOf()))
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        inject(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_bmart_fragment_container)

        // Only a fresh start adds the fragment; on recreation the fragment manager restores the
        // existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.fragmentContainer, ReviewModifyFragment::class.java, createArgsBundle(args))
            }
        }

        // Args must be assigned before loadReview, because loadReview does nothing when args is
        // null.
        viewModel.args = args
        val reviewModel = viewModel.reviewModel
        if (reviewModel != null) {
            // A null rating is sent as 0f.
            viewModel.eventChannel.events.post(RatingChangedEvent(viewModel.viewState.ratingBarValue.value ?: 0f, reviewModel.photoItemsList()))
        } else {
            viewModel.loadReview()
        }
    }

    companion object {
        private const val REQUEST_CODE = 1011
        private const val INTENT_IMAGE_LIST_DATA_KEY = "INTENT_IMAGE_LIST_DATA_KEY"
    }

}
