/*
 * Binds the review modify layout both ways to the activity-scoped BMartReviewModifyViewModel.
 * LiveData from the view state updates the widgets, and widget changes are pushed back, each
 * followed by updateSubmitState. One-shot events from the view model drive the button's enabled
 * state, the text cut, toasts and submission. Submission builds a BMartReviewModifyBody and sends
 * it through modifyUseCase.
 */
package lib.bmart.presentation.feature.review.view

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lantatia.data.parameter.BMartReviewModifyBody
import com.lantatia.domain.exception.HttpFailureException
import com.lantatia.domain.usecase.ServerRequestUseCase
import com.lantatia.domain.usecase.executeUseCase
import com.lantatia.presentation.review.modify.viewmodel.BMartReviewModifyViewModel
import com.renrinex.R
import lib.bmart.domain.usecase.GetReviewModifyUseCase
import lib.bmart.presentation.base.event.message.ToastEvent
import lib.bmart.presentation.feature.review.event.action.ReviewSubmitEnabledEvent
import lib.bmart.presentation.feature.review.event.action.ReviewSubmitEvent
import lib.bmart.presentation.feature.review.event.input.MaxLengthExceededEvent
import lib.bmart.presentation.feature.review.event.input.RatingChangedEvent
import lib.bmart.presentation.feature.review.event.status.ReviewSubmitDisabledEvent

/**
 * The review modify screen's page: the product, the stars, the text with its counter, "show my purchase count"
 * and the register button (pressable once something changed). A change the view model lets through is sent
 * (POST /v1/reviews/modify) and the screen closes with RESULT_OK.
 */
class ReviewModifyFragment : Fragment() {

    /**
     * Adapts GetReviewModifyUseCase.modify to the ServerRequestUseCase shape that executeUseCase
     * takes.
     */
    private val modifyUseCase = object : ServerRequestUseCase<BMartReviewModifyBody, Long> {
        private val useCase = GetReviewModifyUseCase()
        override fun request(argument: BMartReviewModifyBody): Long = useCase.modify(argument)
    }

    /**
     * Filled in onViewCreated; reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var textViewProductName: TextView
    lateinit var ratingBar: RatingBar
    lateinit var editTextReview: EditText
    lateinit var textViewTextCount: TextView
    lateinit var checkBoxOrderCount: CheckBox
    lateinit var buttonSubmit: Button
    lateinit var progressBar: ProgressBar

    /**
     * Looked up on every read, but ViewModelProvider on the same activity returns the one stored
     * instance, so the fragment shares the activity's state.
     */
    private val viewModel: BMartReviewModifyViewModel
        get() = ViewModelProvider(requireActivity()).get(BMartReviewModifyViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bmart_review_modify, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        textViewProductName = view.findViewById(R.id.textViewProductName)
        ratingBar = view.findViewById(R.id.ratingBar)
        editTextReview = view.findViewById(R.id.editTextReview)
        textViewTextCount = view.findViewById(R.id.textViewTextCount)
        checkBoxOrderCount = view.findViewById(R.id.checkBoxOrderCount)
        buttonSubmit = view.findViewById(R.id.buttonSubmit)
        progressBar = view.findViewById(R.id.progressBar)

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are added
        // anew on each onViewCreated.
        val vm = viewModel
        val state = vm.viewState
        state.productNames.observe(viewLifecycleOwner) { textViewProductName.text = it }
        state.reviewTextIndicator.observe(viewLifecycleOwner) { textViewTextCount.text = it }
        state.blockingLoading.observe(viewLifecycleOwner) { progressBar.visibility = if (it) View.VISIBLE else View.GONE }
        state.reviewText.observe(viewLifecycleOwner) {
            // Only differing text is set, so a value that came from typing does not reset the
            // EditText or move its cursor.
            if (editTextReview.text.toString() != it) editTextReview.setText(it)
        }
        // Stars and checkbox are likewise set only when they differ, so re-applying the current
        // value fires no change listener.
        state.ratingBarValue.observe(viewLifecycleOwner) { if (ratingBar.rating != it) ratingBar.rating = it }
        state.orderCountDisplay.observe(viewLifecycleOwner) { if (checkBoxOrderCount.isChecked != it) checkBoxOrderCount.isChecked = it }

        // The new rating is stored before updateSubmitState runs, so the check sees it.
        ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            if (state.ratingBarValue.value != rating) state.ratingBarValue.value = rating
            vm.updateSubmitState()
        }
        // toggleOrderCountDisplay flips the stored flag, so it is called only when the view state
        // disagrees with the box. Otherwise a value set by the observer would flip the flag back.
        checkBoxOrderCount.setOnCheckedChangeListener { _, checked ->
            if (state.orderCountDisplay.value != checked) vm.toggleOrderCountDisplay()
            vm.updateSubmitState()
        }
        editTextReview.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Text equal to vm.reviewText, such as text just set from the view model, does not
                // count as an edit.
                if (vm.reviewText != s.toString()) {
                    vm.onTextChanged(s ?: "")
                    vm.updateSubmitState()
                }
            }
        })
        // The network call happens only in submit(event), once a ReviewSubmitEvent arrives on the
        // event channel.
        buttonSubmit.setOnClickListener { vm.submit() }

        vm.eventChannel.event.observe(viewLifecycleOwner) { consumable ->
            consumable.getContentIfNotHandled()?.let { handle(it) }
        }
    }

    /**
     * Events of any other type are ignored.
     */
    private fun handle(event: Any) {
        when (event) {
            is RatingChangedEvent -> vm().updateSubmitState()
            ReviewSubmitEnabledEvent -> buttonSubmit.isEnabled = true
            ReviewSubmitDisabledEvent -> buttonSubmit.isEnabled = false
            is ReviewSubmitEvent -> submit(event)
            is MaxLengthExceededEvent -> {
                // The cut text replaces the field and the cursor moves to its end; for example, a
                // 5-character cut text puts the cursor at 5.
                editTextReview.setText(event.text)
                editTextReview.setSelection(event.text.length)
                toast(event.message)
            }
            is ToastEvent.EventShowToastMessage -> toast(event.message)
            is ToastEvent.EventShowToastResource -> toast(getString(event.messageRes))
        }
    }

    private fun vm() = viewModel

    /**
     * Stars, text and checkbox are read from the view model at send time, not from the event.
     */
    private fun submit(event: ReviewSubmitEvent) {
        val vm = viewModel
        // The rating is truncated, 4.5 becoming 4, and a missing one sends 0. Photos with
        // isSelected() true go as kept ids, and the event's image paths go as new ones. A
        // non-numeric reviewId makes toLong throw NumberFormatException before anything is sent.
        val body = BMartReviewModifyBody(
            reviewId = event.reviewId.toLong(),
            rating = (vm.viewState.ratingBarValue.value ?: 0f).toInt(),
            content = vm.reviewText,
            displayPurchaseCount = vm.viewState.orderCountDisplay.value ?: false,
            keptImageIds = vm.reviewModel?.photoItems.orEmpty().filter { it.isSelected() }.map { it.reviewImageId },
            newImageUrls = event.images.map { it.path }
        )
        // Both callbacks clear viewState.loading. onLoading also closes the activity with
        // RESULT_OK. cause toasts the server message of an HttpFailureException, or the common
        // error text when that message is absent or empty.
        executeUseCase(
            serverRequestUseCase = modifyUseCase,
            argument = body,
            map = { it },
            onLoading = {
                vm.viewState.loading.value = false
                activity?.run {
                    // activity?.run skips this when the fragment is no longer attached.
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

    /**
     * A detached fragment has no context, so the toast is dropped.
     */
    private fun toast(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }
}
