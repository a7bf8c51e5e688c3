/*
 * Implements the view side of the user-unregister screen, driven by UnregisterPresenter. onCreate
 * injects the presenter, wires the terms list and calls presenter.init(). The presenter then calls
 * back into the view methods to show terms, progress, network errors, messages and dialogs.
 * Toggling a term is forwarded to presenter.onTermsChanged(). Both password dialogs end in
 * presenter.requestUnregister: the notice dialog passes an empty string, and the input dialog
 * passes the typed password. The activity result stays RESULT_CANCELED unless
 * showUnregisterSuccess runs, which sets ResultCode.UNREGISTER.code and finishes.
 */
package com.privalio.presentation.ui.user.unregister

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privalio.presentation.ui.home.HomeActivity
import com.renrinex.R

import app.common.design.widget.dialog.popup.AlertDialog
import app.lib.design.component.common.dialog.BaseDialog
import app.lib.design.component.common.dialog.DialogTheme
import app.lib.design.component.common.dialog.ListDialog
import app.lib.design.component.common.dialog.ListDialogCallback
import app.lib.design.component.common.dialog.ListDialogLayoutTask
import app.lib.design.component.common.dialog.PasswordDialog
import app.lib.design.component.common.dialog.model.PasswordInputModel
import app.lib.design.component.common.dialog.model.SpaceModel
import app.lib.design.component.common.dialog.model.TextModel
import com.privalio.presentation.base.BaseActivity
import com.privalio.presentation.model.ListItem
import app.main.presentation.base.dialog.AlertDialogBuilder
import app.main.presentation.base.dialog.CancelActionListener
import app.main.presentation.base.dialog.CloseClickListener
import app.main.presentation.base.dialog.ReloginClickListener
import app.main.presentation.feature.user.unregister.UnregisterPresenter
import app.main.presentation.feature.user.unregister.UnregisterView
import app.main.presentation.feature.user.unregister.terms.TermsAdapter
import app.core.config.ResultCode
import app.core.util.ToastUtil

import app.di.android.support.InjectionHelper

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_user_unregister.*

import app.lib.design.component.common.dialog.DialogAction

class UserUnregisterActivity : BaseActivity(), UnregisterView {
    @Inject
    lateinit var presenter: UnregisterPresenter
    /**
     * The adapter is built with the activity, but its lambda reads the lateinit presenter only
     * when a term changes, which happens after injection in onCreate.
     */
    private val termsAdapter = TermsAdapter { presenter.onTermsChanged() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before presenter.init() and before anything else reads the
        // presenter; reading a lateinit field earlier throws UninitializedPropertyAccessException.
        InjectionHelper.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_unregister)

        termsRecyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        termsRecyclerview.adapter = termsAdapter
        // This sets the default result, so leaving the screen any other way reports cancelled;
        // only showUnregisterSuccess replaces it.
        setResult(Activity.RESULT_CANCELED)
        presenter.init()
    }

    override fun showTerms(items: List<ListItem>) {
        // The whole list is replaced and then fully redrawn, with no per-item diffing.
        termsAdapter.items = items
        termsAdapter.notifyDataSetChanged()
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun showTokenExpiredDialog(fromInit: Boolean) {
        alertDialogBuilder().onRetry = object : AlertDialogBuilder.RetryListener {
            override fun retry() {
                // Retry re-enters through presenter.init(), the same entry point that onCreate
                // uses.
                presenter.init()
            }
        }
        alertDialogBuilder().onNavigateHome = object : AlertDialogBuilder.HomeListener {
            override fun navigateHome() {
                val context = this@UserUnregisterActivity
                context.startActivity(HomeActivity.createIntent(context, null, null))
            }
        }
        val builder = alertDialogBuilder()
        // Both actions start HomeActivity. Index 0 runs from the Close button through
        // CloseClickListener, and index 1 runs when the dialog is cancelled.
        val closeAction = NavigateHomeAction(0, this)
        val cancelAction = NavigateHomeAction(1, this)
        val activity = builder.activity
        val reloginListener = ReloginClickListener(builder)
        val closeListener = CloseClickListener(builder, closeAction)
        val params = AlertDialog.Params(R.string.dialog_message_token_expired,
                R.string.relogin, null, null, R.string.close, reloginListener, closeListener, Gravity.CENTER)
        val dialog = AlertDialog(activity, params)
        // The dialog can be cancelled (for example with the back key) but not by touching outside
        // it. For example, back → CancelActionListener → NavigateHomeAction(1).run() →
        // HomeActivity started.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnCancelListener(CancelActionListener(cancelAction))
        dialog.show()
    }

    override fun showPasswordNoticeDialog(passwordPopupNotice: String) {
        // The presenter may call back after the activity is destroyed, and showing a dialog on a
        // destroyed activity can fail, so the call is dropped here.
        if (isDestroyed) {
            return
        }
        // Confirming this notice requests unregistering with an empty password; the typed-password
        // path is in showPasswordDialog.
        val confirmListener = DialogInterface.OnClickListener { _, _ -> presenter.requestUnregister("") }
        val params = AlertDialog.Params(passwordPopupNotice, R.string.confirm,
                R.string.cancel, null, null, confirmListener, null, Gravity.CENTER)
        // No listener is attached to the cancel button here, so it triggers no presenter call.
        AlertDialog(this, params).show()
    }

    override fun showPasswordDialog(passwordPopupNotice: String) {
        val params = PasswordDialog.Params()
        params.message = passwordPopupNotice
        params.hint = getString(R.string.please_input_your_password_hint)
        params.positiveText = getString(R.string.confirm)
        // The typed password goes straight to the presenter.
        params.onPasswordEntered = { password: String ->
            presenter.requestUnregister(password)
        }
        params.negativeText = getString(R.string.cancel)
        // text input with password variation
        params.inputType = 129
        params.maxLength = 20
        val passwordDialog = PasswordDialog(this, params)

        // The password dialog is shown as a list dialog: optional message, spacing, password input.
        val buttonLayout = ListDialog.ButtonLayout.SPACE
        val theme = DialogTheme.DEFAULT
        val baseParams: BaseDialog.Params = passwordDialog.params
        var positiveTextRes = baseParams.positiveTextRes
        var positiveListener: DialogAction?
        if (positiveTextRes != 0) {
            positiveListener = DialogAction(0, passwordDialog)
        } else {
            positiveListener = null
            positiveTextRes = 0
        }
        val positiveTextValue = baseParams.positiveText
        val positiveText: String?
        if (positiveTextValue != null && !positiveTextValue.isBlank()) {
            positiveText = passwordDialog.params.positiveText ?: ""
            positiveListener = DialogAction(1, passwordDialog)
        } else {
            positiveText = null
        }
        val dialogParams: BaseDialog.Params = passwordDialog.params
        var negativeTextRes = dialogParams.negativeTextRes
        var negativeListener: DialogInterface.OnClickListener?
        if (negativeTextRes != 0) {
            negativeListener = dialogParams.negativeListener
        } else {
            negativeListener = null
            negativeTextRes = 0
        }
        val negativeTextValue = dialogParams.negativeText
        val negativeText: String?
        if (negativeTextValue != null && !negativeTextValue.isBlank()) {
            val currentParams: BaseDialog.Params = passwordDialog.params
            negativeText = currentParams.negativeText ?: ""
            negativeListener = currentParams.negativeListener
        } else {
            negativeText = null
        }
        val headerStyle = ListDialog.HeaderStyle.NOTHING
        val adapterModels = ArrayList<Any>()
        // For a non-blank notice, the models are [TextModel, SpaceModel(10), PasswordInputModel,
        // SpaceModel(30)]. For a blank one, they are [PasswordInputModel, SpaceModel(30)], because
        // the spacer is added only after a message.
        if (!passwordDialog.params.message.isBlank()) {
            adapterModels.add(TextModel(passwordDialog.params.message))
        }
        if (adapterModels.isNotEmpty()) {
            adapterModels.add(SpaceModel(10))
        }
        val inputParams = passwordDialog.params
        val passwordInput = PasswordInputModel(inputParams.hint, "", inputParams.inputType, inputParams.maxLength)
        adapterModels.add(passwordInput)
        // The same input model object is given to the PasswordDialog and added to the list that
        // the ListDialog renders.
        passwordDialog.passwordInput = passwordInput
        adapterModels.add(SpaceModel(30))
        val config = ListDialog.Config("", adapterModels, headerStyle, buttonLayout, "", theme,
                positiveTextRes, negativeTextRes, positiveText, negativeText, positiveListener, negativeListener)
        val listDialog = ListDialog(passwordDialog.context, config)
        listDialog.callback = ListDialogCallback(listDialog)
        // Only the buttons or back can close the dialog; a stray outside tap leaves it open.
        listDialog.setCanceledOnTouchOutside(false)
        listDialog.show()
        // The content list is looked up only after show(). If it is not found, no layout task is
        // posted.
        val contentView = listDialog.findViewById<RecyclerView>(R.id.contentRecyclerView)
        if (contentView != null) {
            // The task is posted rather than run at once, so it runs on a later pass of the main
            // thread's queue, after show() has returned.
            contentView.post(ListDialogLayoutTask(contentView, listDialog))
        }
    }

    override fun showNetworkError() {
        networkErrorView.show()
        // The retry listener is attached after the view is shown and re-runs presenter.init().
        // hideNetworkError is the matching call when a later load succeeds.
        networkErrorView.onRetryClick = View.OnClickListener { presenter.init() }
    }

    override fun showUnregisterSuccess() {
        // The toast is shown before finish(). The value 2000 is passed to ToastUtil as given.
        ToastUtil.show(this, getString(R.string.toast_user_unregister_success), 2000)
        // The result is set before finish() so that the caller receives ResultCode.UNREGISTER.code
        // instead of the RESULT_CANCELED set in onCreate.
        setResult(ResultCode.UNREGISTER.code)
        finish()
    }

    override fun showMessage(message: String) {
        ToastUtil.show(this, message, 2000)
    }

    override fun hideNetworkError() {
        networkErrorView.hide()
    }
}
