/*
 * Drives the unregister screen. init shows three notices plus a button, and each tick rebuilds the
 * list so the button's enabled state follows. The button checks the ticks and then asks for the
 * password. requestUnregister posts the leave form off the main thread and, on success, clears the
 * stored login. The view is nullable: destroy drops it and disposes the pending request, so late
 * results are not delivered to it.
 */
package app.main.presentation.feature.user.unregister

import android.content.Context
import app.main.presentation.feature.user.unregister.terms.UnregisterButtonItem
import app.main.presentation.feature.user.unregister.terms.UnregisterTermItem
import com.privalio.presentation.base.mvp.BasePresenter
import com.privalio.presentation.model.ListItem
import com.privalio.presentation.ui.user.login.LoginRequest
import com.privalio.presentation.ui.user.login.LoginSession
import com.privalio.user.UserInfo
import com.renrinex.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Leaving the service: the member ticks every notice, confirms with the password, and the member
 * host's user_leave_ command deletes the account; the login on this phone is then cleared.
 */
class UnregisterPresenter(private var view: UnregisterView?, context: Context) : BasePresenter<UnregisterView> {

    /**
     * Only the application context is kept, so the presenter does not hold on to the activity that
     * created it.
     */
    private val context = context.applicationContext
    private val disposables = CompositeDisposable()
    /**
     * Built once per presenter. The tick state lives in these items, so rebuilding the list keeps
     * the member's ticks.
     */
    private val terms = listOf(
        UnregisterTermItem(context.getString(R.string.unregister_term_reviews)),
        UnregisterTermItem(context.getString(R.string.unregister_term_points)),
        UnregisterTermItem(context.getString(R.string.unregister_term_rejoin))
    )

    /** Shows the notices; a member who is not logged in is asked to log in again. */
    fun init() {
        val v = view ?: return
        v.hideNetworkError()
        if (!LoginSession.isLoggedIn(context)) {
            v.showTokenExpiredDialog(true)
            return
        }
        v.showTerms(items())
    }

    private fun items(): List<ListItem> {
        val all = terms.all { it.checked }
        // The button is enabled only when every notice is ticked. For example, with two of the
        // three ticked, all is false and the button is drawn disabled.
        return terms + UnregisterButtonItem(context.getString(R.string.unregister_button), all) { onUnregisterClicked() }
    }

    fun onTermsChanged() {
        view?.showTerms(items())
    }

    /** Every notice must be ticked; then the password is asked for. */
    fun onUnregisterClicked() {
        val v = view ?: return
        // The ticks are checked again here, so the password is asked for only when every notice is
        // ticked.
        if (!terms.all { it.checked }) {
            v.showMessage(context.getString(R.string.unregister_check_all_terms))
            return
        }
        v.showPasswordDialog(context.getString(R.string.unregister_password_notice))
    }

    /** Sends the leave request with [password]; a blank one is refused before any request. */
    fun requestUnregister(password: String) {
        val v = view ?: return
        if (password.isBlank()) {
            v.showMessage(context.getString(R.string.please_input_your_password_hint))
            return
        }
        // The member number is read from stored user data at send time. A null value is sent as an
        // empty field (see leave).
        val memberNo = UserInfo(context, Context.MODE_PRIVATE).memberNo
        v.showProgress()
        // leave runs on the IO scheduler and the result is handled on the main thread. The
        // disposable is kept so destroy can drop a request still in flight.
        disposables.add(Single.fromCallable { leave(memberNo, password) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ message ->
                view?.hideProgress()
                // An empty result is the success signal from leave. Only then is the login session
                // cleared and success shown; any other text is the server's reason.
                if (message.isEmpty()) {
                    LoginSession.clear(context)
                    view?.showUnregisterSuccess()
                } else {
                    view?.showMessage(message)
                }
            }, {
                // Any thrown error, including a non-2xx status or a JSON parse failure, shows the
                // network error state rather than a message.
                view?.hideProgress()
                view?.showNetworkError()
            }))
    }

    /** Empty when the account was deleted, else the server's message. */
    private fun leave(memberNo: String?, password: String): String {
        // Every value is URL-encoded as UTF-8. A null member number becomes an empty mem field.
        val form = "command=user_leave_&mem=" + URLEncoder.encode(memberNo.orEmpty(), "UTF-8") +
            "&pwd=" + URLEncoder.encode(password, "UTF-8") + "&snskey="
        val connection = URL(LoginRequest.memberUrl).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
            connection.outputStream.use { it.write(form.toByteArray(Charsets.UTF_8)) }
            // Integer division keeps only the status class. For example, 200 / 100 = 2 passes,
            // while 404 / 100 = 4 throws and so ends in the network error branch.
            if (connection.responseCode / 100 != 2) throw IOException("leave answered " + connection.responseCode)
            val json = JSONObject(connection.inputStream.bufferedReader().readText())
            // Rslt_Cd equal to 1 means deleted. A missing or other code returns Err_Msg, or the
            // common error text when that key is absent.
            return if (json.optInt("Rslt_Cd", 0) == 1) "" else json.optString("Err_Msg", context.getString(R.string.error_message_common_exception))
        } finally {
            // The connection is released whether the call returns or throws.
            connection.disconnect()
        }
    }

    override fun destroy() {
        // Disposing the request and then dropping the view means no callback after destroy can
        // reach the screen.
        disposables.clear()
        view = null
    }
}
