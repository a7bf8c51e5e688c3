/*
 * Loads a scene's event popups through Retrofit and RxJava and drives the popup screen from the
 * answer. start sends the request and observes on mainScheduler, so view calls run there; onPopups
 * picks the popup and keeps it in popup for the tap handler. destroy disposes a request still in
 * flight.
 */
package com.app.client.ui.popup

import app.core.feature.ui.popup.scene.PopupScene
import com.google.gson.JsonObject
import com.privalio.data.repository.source.main.PopupLogCache
import com.privalio.presentation.base.mvp.BasePresenter
import com.privalio.presentation.base.mvp.BaseView
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import retrofit2.http.GET
import retrofit2.http.Query

/** The back end's event popups of a scene (its code, as [PopupScene.code]). */
interface EventPopupApi {
    @GET("v1/popups")
    fun getPopups(@Query("scene") scene: String): Single<JsonObject>
}

/** One event popup: its picture, title and the link a tap on it opens. */
data class EventPopup(val id: Long, val title: String, val imageUrl: String, val link: String)

interface EventPopupView : BaseView {
    fun showPopup(popup: EventPopup)
    fun openLink(link: String)
    fun close()
}

/**
 * The event popup of a scene (the takeout map, my page, a shop page): the scene's first popup that
 * the member did not ask never to see again ([PopupLogCache]); none, no scene or a failed load
 * closes the screen at once. A tap on the popup opens its link; both close buttons close it.
 */
class EventPopupPresenter(
    private val view: EventPopupView,
    private val scene: PopupScene?,
    private val api: EventPopupApi,
    private val popupLog: PopupLogCache,
    private val mainScheduler: Scheduler
) : BasePresenter<EventPopupView> {

    /**
     * Null until a popup is shown, so onPopupClicked ignores taps that come before it.
     */
    var popup: EventPopup? = null
        private set
    /**
     * Kept so that destroy can cancel the request if the screen goes away first.
     */
    private var disposable: Disposable? = null

    override fun start() {
        if (scene == null) {
            view.close()
            return
        }
        disposable = api.getPopups(scene.code)
            .observeOn(mainScheduler)
            .subscribe({ answer -> onPopups(answer) }, { view.close() })
    }

    private fun onPopups(answer: JsonObject) {
        // Each entry must carry an id, which is read with asLong and no null guard, while title,
        // image_url and link default to "". A missing popups array and a list whose ids are all
        // marked never-show both lead to null.
        val shown = answer.getAsJsonArray("popups")?.map { it.asJsonObject }
            ?.map { EventPopup(it["id"].asLong, it["title"]?.asString ?: "", it["image_url"]?.asString ?: "", it["link"]?.asString ?: "") }
            ?.firstOrNull { !PopupLogs.neverShow(popupLog, it.id) }
        if (shown == null) {
            view.close()
            return
        }
        popup = shown
        view.showPopup(shown)
    }

    fun onPopupClicked() {
        // An empty link opens nothing but still closes, so a popup without a link acts as a close
        // button.
        val link = popup?.link ?: return
        if (link.isNotEmpty()) {
            view.openLink(link)
        }
        close()
    }

    fun close() {
        view.close()
    }

    override fun destroy() {
        disposable?.dispose()
    }
}
