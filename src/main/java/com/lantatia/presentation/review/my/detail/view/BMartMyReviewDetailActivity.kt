/*
 * Shows one of the user's own reviews and turns the view model's events and results into
 * navigation, popups and messages. onCreate injects dependencies, binds the layout to the view
 * model, and sets the list adapter and decoration. It then subscribes to the view model's event
 * and result streams, and only after that passes in the argument data. Edits and deletions go back
 * to the caller through setResult with a ResultCode value, and the screen closes right after.
 */
package com.lantatia.presentation.review.my.detail.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.privalio.presentation.base.BaseActivity
import app.di.android.support.InjectionHelper
import app.base.args.args
import app.base.event.model.Event
import app.base.event.model.Result
import app.base.event.result.MessageResult
import app.base.event.result.ToastMessageResult
import mart.base.navigator.BMartNavigator
import app.core.deeplink.processCoroutineDeepLink
import app.databinding.ActivityBmartMyReviewDetailBinding
import app.feature.common.popup.showBlindGuidePopup
import app.feature.common.popup.showDeleteWarningPopup
import app.feature.review.detail.event.BlindGuideEvent
import app.feature.review.detail.event.CloseEvent
import app.feature.review.detail.event.DeleteReviewEvent
import app.feature.review.detail.event.ModifyReviewEvent
import app.feature.review.detail.event.ProductDetailEvent
import app.feature.review.detail.event.ShowImageViewerEvent
import app.feature.review.detail.result.DeleteSuccessResult
import app.feature.review.detail.view.MyReviewDetailAdapter
import app.feature.review.detail.view.MyReviewDetailListDecorator
import app.core.presentation.ui.shop.detail.contents.viewer.MediaReferrer
import app.core.presentation.ui.shop.detail.contents.viewer.model.MediaDetailModel
import app.ui.window.setSystemBarStyle
import app.util.SystemBarColor
import app.util.Toaster

import com.privalio.presentation.ui.shop.detail.contents.viewer.MediaPagerActivity
import com.lantatia.presentation.product.model.BMartProductDetailArgs
import com.lantatia.presentation.review.modify.model.BMartReviewModifyArgs
import com.lantatia.presentation.review.my.detail.model.BMartMyReviewDetailArgs
import com.lantatia.presentation.review.my.detail.viewmodel.BMartMyReviewDetailViewModel
import com.renrinex.R

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import javax.inject.Inject

class BMartMyReviewDetailActivity : BaseActivity(), HasAndroidInjector {

  /**
   * Builds the modify-screen intent and opens product detail.
   */
  @Inject
  lateinit var navigator: BMartNavigator
  /**
   * Returned from androidInjector() so that dagger-android can inject fragments hosted by this
   * screen.
   */
  @Inject
  lateinit var androidInjector: DispatchingAndroidInjector<Any>
  /**
   * Used by the viewModels delegate, so it must be injected before viewModel is first read.
   */
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  private lateinit var binding: ActivityBmartMyReviewDetailBinding
  /**
   * Read only in initData, which hands its data to the view model.
   */
  private val args: BMartMyReviewDetailArgs by args()
  /**
   * Created on first access, which is the binding block in onCreate, after injection has run.
   */
  val viewModel: BMartMyReviewDetailViewModel by viewModels { viewModelFactory }

  override fun androidInjector(): AndroidInjector<Any> = androidInjector

  /**
   * Only a RESULT_OK from the modify screen is handled: this screen passes Modify (888) up to its
   * own caller and closes instead of reloading. Any other request or result code leaves the screen
   * open.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (requestCode) {
      REQUEST_CODE_E_REVIEW_MODIFY -> when(resultCode) {
        Activity.RESULT_OK -> {
          setResult(ResultCode.Modify.getCode())
          finish()
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // the screen's @Inject fields, as the other mart screens get them before their onCreate
    InjectionHelper.inject(this)
    processCoroutineDeepLink()
    super.onCreate(savedInstanceState)
    // The bitwise OR keeps existing flags while letting content lay out under the status bar with
    // stable insets.
    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    window?.setSystemBarStyle(SystemBarColor.STANDARD, null)
    window?.navigationBarColor = ContextCompat.getColor(this, R.color.gray_22)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_bmart_my_review_detail)
    binding.apply {
      // Without a lifecycle owner, LiveData bound in the layout would not update the views.
      lifecycleOwner = this@BMartMyReviewDetailActivity
      vm = viewModel
      list.adapter = MyReviewDetailAdapter(this@BMartMyReviewDetailActivity)
      list.addItemDecoration(MyReviewDetailListDecorator(this@BMartMyReviewDetailActivity))
    }
    observeViewModel()
    initData()
  }

  override fun exitAnimation(): Int = R.anim.ani_activity_slide_out_bottom

  override fun enterAnimation(): Int = R.anim.ani_activity_slide_in_up

  private fun initData() {
    // Runs after observeViewModel, so events and results produced while loading already have
    // observers.
    viewModel.iniData(args.data)
  }

  private fun observeViewModel() {
    viewModel.eventDelegate.event.observe(this, Observer { handleEvent(this, it) })
    viewModel.eventDelegate.result.observe(this, Observer { handleResult(this, it) })
    // Registering the view model lets it receive this screen's lifecycle callbacks.
    lifecycle.addObserver(viewModel)
  }

  /**
   * Event types not listed here fall through the when and do nothing.
   */
  private fun handleEvent(activity: BMartMyReviewDetailActivity, event: Event) {
    when (event) {
      is CloseEvent -> {
        activity.finish()
      }
      is ShowImageViewerEvent -> {
        // Each URL becomes one media item, and event.index picks the starting page; for example,
        // index 2 opens on the third image.
        val contents = event.imageUrls.map { MediaDetailModel(imgUrl = it) }
        val data = MediaPagerActivity.Extra(
            contents,
            event.index,
            MediaReferrer.MY_REVIEW_BMART
        )
        val intent = Intent(activity, MediaPagerActivity::class.java)
        intent.putExtra("board_extra", data)
        activity.startActivity(intent)
      }
      is ModifyReviewEvent -> {
        val reviewId = event.reviewId
        val productId = event.productId
        // Started for a result under REQUEST_CODE_E_REVIEW_MODIFY so that onActivityResult can
        // forward a successful edit.
        activity.startActivityForResult(
            navigator.reviewModifyIntent(
                activity,
                BMartReviewModifyArgs(
                    activity.viewModel.screenName,
                    reviewId,
                    productId
                )
            ),
            REQUEST_CODE_E_REVIEW_MODIFY
        )
      }
      is DeleteReviewEvent -> {
        val reviewId = event.reviewId
        // The view model deletes the review only after the user confirms the popup; success comes
        // back later as a DeleteSuccessResult.
        activity.showDeleteWarningPopup { activity.viewModel.deleteReview(reviewId) }
      }
      is ProductDetailEvent -> {
        val productId = event.productId
        // Passes the product id, the view model's screen name and a fixed screen label, with null
        // as the last argument.
        navigator.openProductDetail(activity, BMartProductDetailArgs(productId, activity.viewModel.screenName, "나의리뷰상세화면", null))
      }
      is BlindGuideEvent -> {
        activity.showBlindGuidePopup()
      }
    }
  }

  private fun handleResult(activity: BMartMyReviewDetailActivity, result: Result) {
    when (result) {
      is DeleteSuccessResult -> {
        // Shows the message, then reports Delete (999) to the caller before closing.
        activity.showMessage(result.msg)
        activity.setResult(ResultCode.Delete.getCode())
        activity.finish()
      }
      is MessageResult -> {
        activity.showMessage(result.message)
      }
      is ToastMessageResult -> Toaster.show(activity, activity.getString(result.msgRes), 2000)
    }
  }

  /**
   * Neither code equals RESULT_OK (-1) or RESULT_CANCELED (0), so the caller can tell a deletion
   * or an edit apart from the standard outcomes.
   */
  enum class ResultCode(private val code: Int) {
    Delete(999),
    Modify(888);

    fun getCode() = code
  }

  companion object {
    const val DEFAULT_INDEX = 0
    /**
     * Matched in onActivityResult to recognise the modify screen's reply.
     */
    private const val REQUEST_CODE_E_REVIEW_MODIFY = 999
  }
}
