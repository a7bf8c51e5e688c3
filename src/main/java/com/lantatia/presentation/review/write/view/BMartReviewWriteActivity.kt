/*
 * Hosts the review-writing fragment and its view model, feeding both from the same intent
 * arguments. Each creation injects dependencies, adds the fragment only on a fresh start, then
 * initializes the view model with the INIT load type. When the photo selection screen returns
 * (request 1011), the returned strings replace the model's photo list and count, the item list is
 * rebuilt, and an ItemsChanged event is emitted through the view model's dispatcher.
 */
package com.lantatia.presentation.review.write.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.lantatia.presentation.review.write.model.BMartReviewWriteArgs
import com.lantatia.presentation.review.write.viewmodel.BMartReviewWriteViewModel
import com.renrinex.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import com.privalio.presentation.base.BaseActivity
import app.shop.presentation.base.args.ArgsLazy
import module.bmart.ui.review.write.event.list.ItemsChanged
import module.bmart.ui.review.write.view.ReviewWriteFragment
import app.di.android.support.InjectionHelper
import lib.core.ui.widget.review.photo.model.ReviewPhotoItem

class BMartReviewWriteActivity() : BaseActivity(), HasAndroidInjector {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * The factory lambda reads the lateinit viewModelFactory, so value must not be read before
     * injection.
     */
    private val viewModelLazy = ViewModelLazy(
        viewModelClass = BMartReviewWriteViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { viewModelFactory },
    )

    private val argsLazy = ArgsLazy<BMartReviewWriteArgs> { intent }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so injected fields are set before anything restored there
        // needs them.
        InjectionHelper.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bmart_fragment_container)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would duplicate it.
        if (savedInstanceState == null) {
            val args = argsLazy.value
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragmentContainer, ReviewWriteFragment::class.java, toBundle(args))
                commit()
            }
        }
        // Unlike the fragment transaction, this runs on every creation, including after
        // recreation.
        viewModelLazy.value.initialize(
            argsLazy.value,
            BMartReviewWriteViewModel.LoadType.INIT,
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // result of the photo selection screen
            1011 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A missing extra becomes an empty list, so the photo count drops to 0 and all
                    // photos are cleared.
                    val resultList: ArrayList<String> = data.getStringArrayListExtra("INTENT_IMAGE_LIST_DATA_KEY") ?: arrayListOf()
                    val viewModel = viewModelLazy.value
                    // If the model hasn't loaded yet, the selection is dropped.
                    if (viewModel.isModelLoaded) {
                        viewModel.model.photoSection.photoCount = resultList.size
                        viewModel.model.photoDisplayModels =
                            resultList.map { data -> ReviewPhotoItem(-1, data) }.toList()
                        val items = viewModel.model.buildItems()
                        val itemChanged = ItemsChanged(items)
                        viewModel.eventDispatcher.events.emit(
                            itemChanged
                        )
                    }
                }
            }
        }
    }
}
