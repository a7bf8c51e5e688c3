/*
 * Runnables that each hold the intro fragment plus any data they need, and either move the
 * presenter on or show a dialog whose buttons call back into the fragment. They keep no state of
 * their own; the order of the steps lives in IntroPresenter.
 */
package core.main.presentation.feature.gateway.intro

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.privalio.presentation.ui.gateway.intro.IntroFragment
import com.privalio.ui.intro.PermissionCheckFragment
import com.renrinex.R
import core.main.domain.account.AuthInfo
import core.main.domain.terms.TermsInfo

/*
 * The intro fragment's steps, each a Runnable that IntroFragment runs (runPresenterAction,
 * runSafeAction, postAction) once it is sure the fragment is still shown.
 */

/** Loads the intro again from its first step. */
class RetryAction(private val fragment: IntroFragment) : Runnable {
    /**
     * init clears any loading still under way and resets done, so the whole intro can run again
     * from its first step.
     */
    override fun run() = fragment.presenter.init()
}

/** A host opened with "showIntro" false skips the intro's steps. */
class SkipAction(private val fragment: IntroFragment) : Runnable {
    override fun run() {
        val intent = fragment.activity?.intent ?: return
        // Only an explicit false skips; skip merely marks the presenter, and the steps are skipped
        // when init next runs.
        if (intent.hasExtra(EXTRA_SHOW_INTRO) && !intent.getBooleanExtra(EXTRA_SHOW_INTRO, true)) {
            fragment.presenter.skip()
        }
    }

    companion object {
        const val EXTRA_SHOW_INTRO = "showIntro"
    }
}

/** The urgent notice: its buttons open their link, then close the app or go on. */
class NoticeAction(private val fragment: IntroFragment, private val info: TermsInfo) : Runnable {
    override fun run() {
        // Not cancelable, so back presses and outside taps leave the notice up.
        val builder = AlertDialog.Builder(fragment.requireContext())
            .setTitle(info.title)
            .setMessage(info.message)
            .setCancelable(false)
        // An AlertDialog has only positive, negative and neutral slots, so buttons beyond the
        // third are dropped: index 0 is positive, 1 negative, 2 neutral.
        info.buttons.take(3).forEachIndexed { index, button ->
            val onClick = { _: android.content.DialogInterface, _: Int ->
                if (button.url.isNotEmpty()) {
                    // An empty url opens nothing; the action is handled either way, after any link
                    // has been opened.
                    fragment.openLink(button.url)
                }
                fragment.handleAction(button.action)
            }
            when (index) {
                0 -> builder.setPositiveButton(button.text, onClick)
                1 -> builder.setNegativeButton(button.text, onClick)
                else -> builder.setNeutralButton(button.text, onClick)
            }
        }
        builder.show()
    }
}

/** The kept sign-in is sound (or there is none): on to the next step. */
class AuthSuccessAction(private val fragment: IntroFragment, private val info: AuthInfo) : Runnable {
    /**
     * proceed shows the permission notice or completes the intro.
     */
    override fun run() = fragment.presenter.proceed()
}

/** The kept sign-in's flag and token disagree: it is dropped, and the intro goes on. */
class AuthFailAction(private val fragment: IntroFragment, private val info: AuthInfo) : Runnable {
    override fun run() {
        // The sign-in is cleared before proceed, so any later step reads it as gone.
        fragment.presenter.signOut()
        fragment.presenter.proceed()
    }
}

/** The intro cannot go on: retry or close. */
class ErrorAction(private val fragment: IntroFragment, private val error: ErrorInfo) : Runnable {
    override fun run() {
        // Each button goes back to the fragment rather than straight to the presenter; with no
        // cancel, the member must pick one.
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(error.message)
            .setCancelable(false)
            .setPositiveButton(R.string.retry) { _, _ -> fragment.onRetryRequested() }
            .setNegativeButton(R.string.intro_close) { _, _ -> fragment.onCloseRequested() }
            .show()
    }
}

/** A forced update: the store, or the app is dismissed. */
class DismissAction(private val fragment: IntroFragment) : Runnable {
    override fun run() {
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(R.string.intro_update_message)
            .setCancelable(false)
            .setPositiveButton(R.string.intro_update) { _, _ -> fragment.openStoreUrl(fragment.presenter.storeUrl) }
            .setNegativeButton(R.string.intro_close) { _, _ -> fragment.closeActivity() }
            .show()
    }
}

/** The permission notice was answered: load again ([refresh]) or finish the intro. */
class PermissionResultAction(private val fragment: IntroFragment, private val refresh: Boolean) : Runnable {
    override fun run() {
        // refresh true restarts from the notice step; false completes, which reaches the view at
        // most once per init.
        if (refresh) fragment.presenter.init() else fragment.presenter.complete()
    }
}

/** Shows the permission notice (PermissionCheckFragment), which reports back to the fragment. */
class RationaleAction(private val fragment: IntroFragment) : Runnable {
    override fun run() {
        val notice = PermissionCheckFragment()
        // The listener is set before show, and the tag names the notice in the child fragment
        // manager.
        notice.resultListener = fragment
        notice.show(fragment.childFragmentManager, PermissionCheckFragment.TAG)
    }
}

/** Closes the app's screen. */
class FinishAction(private val fragment: IntroFragment) : Runnable {
    override fun run() = fragment.closeActivity()
}

/** Opens [link] in whatever app takes it. */
class OpenLinkAction(private val fragment: IntroFragment, private val link: String) : Runnable {
    override fun run() {
        // Only ActivityNotFoundException is caught, so any other failure from startActivity still
        // propagates.
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
            // nothing takes the link: the intro stays
        }
    }
}

/** Shows a notice button's message. */
class ShowMessageAction(private val action: ActionInfo) : Runnable {
    override fun run() {
        // The context comes from ViewUtils, so this action needs no fragment at all.
        Toast.makeText(app.core.presentation.ui.common.view.util.ViewUtils.context(), action.message, Toast.LENGTH_SHORT).show()
    }
}
