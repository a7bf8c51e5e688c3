/*
 * Runs the intro as a chain of steps, each ending in an IntroView call; both network reads run on
 * the io scheduler and answer on the main thread. The reads share one CompositeDisposable that
 * init and destroy clear. The view answers through actions that call proceed, signOut, complete or
 * init, so a normal run goes init, start, proceed, complete.
 */
package core.main.presentation.feature.gateway.intro

import android.content.Context
import com.galradex.config.Config
import com.galradex.network.NetworkHelper
import com.privalio.presentation.base.mvp.BasePresenter
import com.privalio.user.UserInfo
import com.renrinex.R
import app.core.ui.intro.IntroPermissions
import core.main.domain.account.AuthInfo
import core.main.domain.terms.TermsInfo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import permissions.dispatcher.PermissionUtils
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The gateway's intro, step by step: the urgent notice of the back end (shown while it runs;
 * its buttons close the app or go on), the version check of "main/data" (a forced update leaves
 * only the store or close), the kept sign-in (dropped when its flag and token disagree), the
 * location permission notice (once), then done: the host routes its link, if any, and shows the
 * gateway. A host opened with "showIntro" false skips the steps ([skip]).
 */
class IntroPresenter(
    private val view: IntroView,
    private val context: Context,
    /** True when the host was opened with a link to route once the intro is done. */
    private val hasLink: () -> Boolean
) : BasePresenter<IntroView> {

    internal var noticeUrl = NOTICE_URL
    internal var configUrl = CONFIG_URL
    private val loading = CompositeDisposable()
    /**
     * Set by skip and never cleared here, so every later init completes at once.
     */
    private var skipped = false
    /**
     * Guards complete so that finish reaches the view once per run; init resets it.
     */
    private var done = false

    /** The store page of a forced update. */
    var storeUrl: String = ""
        private set

    /** Starts the intro from the notice step. */
    fun init() {
        // Clearing first disposes a read still running from an earlier init, so its answer never
        // reaches the view.
        loading.clear()
        done = false
        view.onLoadingStarted()
        if (skipped) {
            complete()
            return
        }
        // A notice with no buttons and an empty title counts as none; notice returns exactly that
        // outside its time window.
        loading.add(Single.fromCallable { notice() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ notice -> if (notice.buttons.isEmpty() && notice.title.isEmpty()) start() else view.showNotice(notice) },
                { start() })) // the notice is optional: without it the intro goes on
    }

    /** Goes on past the notice: the version check, then the sign-in. */
    override fun start() {
        // A reply with no "Update" object is read as an empty one rather than failing; a failed
        // read or malformed JSON shows the network error.
        loading.add(Single.fromCallable { JSONObject(read(configUrl)).optJSONObject("Update") ?: JSONObject() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ update ->
                if (update.optString("Update_Cd") == Config.UpdatePopup.FORCED.code) {
                    storeUrl = update.optString("Market_Url")
                    view.showStoreUpdate()
                } else {
                    view.showAuth(authInfo())
                }
            }, { view.showError(ErrorInfo(context.getString(R.string.intro_network_error))) }))
    }

    /** Goes on past the sign-in: the permission notice when it was never shown, else done. */
    fun proceed() {
        val asked = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PERMISSION_ASKED, false)
        // Either test ends the step: once asked, the notice never returns, even if the permissions
        // are later withdrawn.
        if (asked || PermissionUtils.hasSelfPermissions(context, *IntroPermissions.REQUIRED_PERMISSIONS)) {
            complete()
        } else {
            view.showPermissionRationale()
        }
    }

    /** The permission notice was answered (whatever the answer): it is not shown again. */
    fun onPermissionChecked() {
        // apply updates the in-memory preferences at once, and showCheckResult(false) leads to
        // complete rather than another round.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PERMISSION_ASKED, true).apply()
        view.showCheckResult(false)
    }

    /** The host asked to skip the steps. */
    fun skip() {
        skipped = true
    }

    /** Drops the kept sign-in (its flag and token disagree). */
    fun signOut() {
        // Clears the same two keys authInfo reads, so the next check finds the flag false and no
        // token.
        context.getSharedPreferences(UserInfo.FILE_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_LOGIN_STATE, false).remove(KEY_TOKEN).apply()
    }

    /** The intro is over: the host routes its link (if any) and shows the gateway; once. */
    fun complete() {
        if (done) {
            return
        }
        done = true
        // hasLink is asked now, not when the presenter was built; when it is true, onIntroSkipped
        // always comes before finish.
        if (hasLink()) {
            view.onIntroSkipped()
        }
        view.finish()
    }

    override fun destroy() {
        loading.clear()
    }

    private fun authInfo(): AuthInfo {
        val prefs = context.getSharedPreferences(UserInfo.FILE_NAME, Context.MODE_PRIVATE)
        val flagged = prefs.getBoolean(KEY_LOGIN_STATE, false)
        val tokenKept = !prefs.getString(KEY_TOKEN, "").isNullOrEmpty()
        return AuthInfo(flagged.toString(), tokenKept.toString())
    }

    /** The urgent notice while it runs (its start and end in Unix seconds), else an empty one. */
    private fun notice(): TermsInfo {
        val json = JSONObject(read(noticeUrl))
        // The time is in seconds to match the notice's Unix-second bounds, and both bounds are
        // inclusive.
        val now = System.currentTimeMillis() / 1000
        // A missing or non-numeric time becomes 0: with Unix_Tm_E missing, until is 0, now exceeds
        // it, and the notice is treated as absent.
        val from = json.optString("Unix_Tm_S").toLongOrNull() ?: 0
        val until = json.optString("Unix_Tm_E").toLongOrNull() ?: 0
        if (now < from || now > until) {
            return TermsInfo("", "", emptyList())
        }
        val list = json.optJSONArray("Btn_List")
        // A missing Btn_List gives zero buttons; list!! is reached only when the range is
        // non-empty, so list is then non-null.
        val buttons = (0 until (list?.length() ?: 0)).map { i ->
            val button = list!!.getJSONObject(i)
            TermsInfo.Button(button.optString("Btn_Nm"), button.optString("Land_Url"), ActionInfo(button.optString("Land_Ty"), ""))
        }
        return TermsInfo(json.optString("Title"), json.optString("Content"), buttons)
    }

    private fun read(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        // disconnect in finally runs on every path, including a non-200 answer and a read that
        // throws.
        try {
            // Ten seconds each to connect and to read, so a stalled server fails the Single
            // instead of hanging it.
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            // Any status but 200 throws; the notice step treats that as no notice, and the version
            // step as a network error.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException(url + ": HTTP " + connection.responseCode)
            }
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        @JvmField val NOTICE_URL: String = NetworkHelper.mFileCacheUrl
        const val CONFIG_URL = "https://api.orderapp.example/main/data"
        const val PREFS = "intro"
        const val KEY_PERMISSION_ASKED = "permission_asked"
        private const val KEY_LOGIN_STATE = "Key_loginstate"
        private const val KEY_TOKEN = "Token"
    }
}
