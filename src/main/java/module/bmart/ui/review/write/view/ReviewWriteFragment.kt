/*
 * Binds the layout views, then observes the activity-scoped BMartReviewWriteViewModel's view state
 * and pushes rating and text input back into it. The view model's events come through its
 * eventDispatcher and are routed by handle: messages become toasts, a text limit rewrites the
 * field, a reload re-initializes and a dismissal finishes. On a SubmitReviewEvent, this fragment
 * builds the request body itself from the event, the rating state and the field's text.
 */
package module.bmart.ui.review.write.view

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.shop.presentation.base.args.ArgsLazy
import com.lantatia.data.parameter.BMartReviewWriteBody
import com.lantatia.domain.exception.HttpFailureException
import com.lantatia.domain.usecase.ReviewUseCase
import com.lantatia.domain.usecase.ServerRequestUseCase
import com.lantatia.domain.usecase.executeUseCase
import com.lantatia.presentation.base.event.impl.message.ShowResMessageEvent
import com.lantatia.presentation.base.event.impl.message.ShowTextMessageEvent
import com.lantatia.presentation.common.reviewwrite.event.click.SubmitReviewEvent
import com.lantatia.presentation.common.reviewwrite.event.state.BadRequestEvent
import com.lantatia.presentation.common.reviewwrite.event.state.DismissEvent
import com.lantatia.presentation.common.reviewwrite.event.state.ReloadEvent
import com.lantatia.presentation.common.reviewwrite.event.state.TextLimitEvent
import com.lantatia.presentation.review.write.model.BMartReviewWriteArgs
import com.lantatia.presentation.review.write.viewmodel.BMartReviewWriteViewModel
import com.renrinex.R

/**
 * The review write screen's page: the product, its stars, the text with its counter and the register button.
 * It shows the view model's state and hands it the input; a review the view model lets through is posted
 * (POST /v1/reviews) and the screen closes with RESULT_OK.
 */
class ReviewWriteFragment : Fragment() {

    /**
     * Used only when a ReloadEvent re-initializes the view model.
     */
    private val args by ArgsLazy<BMartReviewWriteArgs> { this }
    /**
     * Adapts ReviewUseCase.submit to the ServerRequestUseCase form that executeUseCase takes.
     */
    private val submitUseCase = object : ServerRequestUseCase<BMartReviewWriteBody, Long> {
        private val reviewUseCase = ReviewUseCase()
        override fun request(argument: BMartReviewWriteBody): Long = reviewUseCase.submit(argument)
    }

    /**
     * Bound in onViewCreated; touching them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var textViewTitle: TextView
    lateinit var textViewProductName: TextView
    lateinit var textViewProductOption: TextView
    lateinit var ratingBar: RatingBar
    lateinit var editTextReview: EditText
    lateinit var textViewTextCount: TextView
    lateinit var buttonSubmit: Button
    lateinit var progressBar: ProgressBar

    /**
     * Every access asks the activity's ViewModelProvider, which returns the same instance for that
     * activity, shared with anything else scoped to it.
     */
    internal val viewModel: BMartReviewWriteViewModel
        get() = ViewModelProvider(requireActivity()).get(BMartReviewWriteViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bmart_review_write, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        textViewTitle = view.findViewById(R.id.textViewTitle)
        textViewProductName = view.findViewById(R.id.textViewProductName)
        textViewProductOption = view.findViewById(R.id.textViewProductOption)
        ratingBar = view.findViewById(R.id.ratingBar)
        editTextReview = view.findViewById(R.id.editTextReview)
        textViewTextCount = view.findViewById(R.id.textViewTextCount)
        buttonSubmit = view.findViewById(R.id.buttonSubmit)
        progressBar = view.findViewById(R.id.progressBar)

        val vm = viewModel
        val state = vm.viewState
        state.title.observe(viewLifecycleOwner) { textViewTitle.text = it }
        state.firstName.observe(viewLifecycleOwner) { textViewProductName.text = it }
        state.firstDescription.observe(viewLifecycleOwner) { textViewProductOption.text = it }
        state.firstHint.observe(viewLifecycleOwner) { editTextReview.hint = it }
        state.photoCountText.observe(viewLifecycleOwner) { textViewTextCount.text = it }
        state.submitEnabled.observe(viewLifecycleOwner) { buttonSubmit.isEnabled = it }
        state.blockingLoading.observe(viewLifecycleOwner) { progressBar.visibility = if (it) View.VISIBLE else View.GONE }
        // While loading, the button is off. Otherwise it follows submitEnabled, and an unset value
        // counts as on: loading false with submitEnabled null gives enabled, while submitEnabled
        // false gives disabled.
        state.loading.observe(viewLifecycleOwner) { buttonSubmit.isEnabled = !it && state.submitEnabled.value != false }

        // The rating lives only in the state; submit reads it back from there.
        ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            state.ratingBarValue.value = rating
        }
        editTextReview.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is passed on as an empty text.
                vm.onTextChanged(s ?: "")
            }
        })
        buttonSubmit.setOnClickListener { vm.submitReview() }

        // Only content that getContentIfNotHandled returns is handled; a null is skipped.
        vm.eventDispatcher.event.observe(viewLifecycleOwner) { consumable ->
            consumable.getContentIfNotHandled()?.let { handle(it) }
        }
    }

    private fun handle(event: Any) {
        when (event) {
            is SubmitReviewEvent -> submit(event)
            is ShowTextMessageEvent -> toast(event.message)
            is ShowResMessageEvent -> toast(getString(event.messageRes))
            is TextLimitEvent -> {
                // setText fires the watcher, so the view model sees the cut text through
                // onTextChanged before the toast shows.
                editTextReview.setText(event.text)
                // Puts the cursor at the end of the replaced text.
                editTextReview.setSelection(event.text.length)
                toast(event.message)
            }
            is ReloadEvent -> (event.type as? BMartReviewWriteViewModel.LoadType)?.let { viewModel.initialize(args, it) }
            // Both close the screen without setting a result.
            DismissEvent, BadRequestEvent -> activity?.finish()
        }
    }

    private fun submit(event: SubmitReviewEvent) {
        val vm = viewModel
        // The rating is truncated: 4.5 stars becomes 4, and an unset rating becomes 0. Photos are
        // sent by their uri.
        val body = BMartReviewWriteBody(
            orderId = event.orderId,
            productId = event.productId,
            rating = (vm.viewState.ratingBarValue.value ?: 0f).toInt(),
            content = editTextReview.text.toString(),
            imageUrls = event.photos.map { it.uri }
        )
        // The onLoading handler clears loading, sets RESULT_OK and finishes. The cause handler
        // clears loading and toasts the server's message when an HttpFailureException carried a
        // non-empty one, otherwise the common error text.
        executeUseCase(
            serverRequestUseCase = submitUseCase,
            argument = body,
            map = { it },
            onLoading = {
                vm.viewState.loading.value = false
                activity?.run {
                    // Set before finish, so the caller that started this screen receives
                    // RESULT_OK.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            },
            cause = { t ->
                vm.viewState.loading.value = false
                val message = (t as? HttpFailureException)?.serverErrorMessage
                toast(if (message.isNullOrEmpty()) getString(R.string.error_message_common_exception) else message)
            }
        )
    }

    private fun toast(message: String) {
        // Without a context, as after detachment, nothing shows.
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }
}
