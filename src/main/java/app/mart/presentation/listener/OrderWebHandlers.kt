/*
 * Connects the order web screen to the page's events, its final result and a launch-time address
 * load. The two consumers act on the activity directly. The launch block reads the saved address
 * on another dispatcher and writes it into the activity's fields.
 */
package app.mart.presentation.listener

import android.content.Intent
import app.core.domain.usecase.WebEvent
import app.core.domain.usecase.WebResult
import com.lantatia.presentation.order.BMartOrderWebActivity
import com.privalio.domain.usecase.SaveAddressUseCase
import com.privalio.presentation.ui.user.login.LoginActivity
import io.reactivex.functions.Consumer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The order page's requests: "close" ends the screen, "login" opens the sign-in (its result reloads the member). */
class OrderWebEventHandler(private val activity: BMartOrderWebActivity) : Consumer<WebEvent> {
    override fun accept(event: WebEvent) {
        // Any event type other than these two is ignored.
        when (event.type) {
            "close" -> activity.finish()
            "login" -> activity.startActivityForResult(Intent(activity, LoginActivity::class.java), 10000)
        }
    }
}

/** The order page's result: handed to the screen that opened it, and the page closes. */
class OrderWebResultHandler(private val activity: BMartOrderWebActivity) : Consumer<WebResult> {
    override fun accept(result: WebResult) {
        // The result code is set before finishing so that the opening screen receives it.
        activity.setResult(result.resultCode)
        activity.finish()
    }
}

/**
 * As the order page opens: the member's delivery address (road address and detail), which the page gets once it
 * has loaded; read off the main thread ([dispatcher], by default IO).
 */
fun OrderWebLaunchBlock(activity: BMartOrderWebActivity, dispatcher: CoroutineDispatcher?): suspend CoroutineScope.() -> Unit = {
    val address = withContext(dispatcher ?: Dispatchers.IO) { SaveAddressUseCase.current(activity) }
    if (address != null) {
        // After withContext the block resumes on the launching scope's dispatcher, so these fields
        // are written there, not on the IO thread. A null road or detail name becomes an empty
        // string, and no saved address leaves both fields as they were.
        activity.roadAddress = address.roadName.orEmpty()
        activity.detailAddress = address.detailAddressName.orEmpty()
    }
}
