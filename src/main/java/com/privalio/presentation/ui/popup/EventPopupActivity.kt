/*
 * Activity showing the event popup for the scene passed in its intent, acting as the view of an
 * EventPopupPresenter. onCreate builds the presenter from the scene, an API client, the popup log
 * cache and the main-thread scheduler, then starts it. The presenter calls back showPopup,
 * openLink and close, and onDestroy calls destroy on it before the activity ends.
 */
package com.privalio.presentation.ui.popup

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.core.feature.ui.popup.scene.PopupScene
import com.app.client.ui.popup.EventPopup
import com.app.client.ui.popup.EventPopupApi
import com.app.client.ui.popup.EventPopupPresenter
import com.app.client.ui.popup.EventPopupView
import com.bumptech.glide.Glide
import com.privalio.data.network.ApiClient
import com.privalio.data.repository.source.main.PopupLogCacheImpl
import com.privalio.presentation.base.BaseActivity
import com.privalio.ui.Navigator
import com.renrinex.R
import io.reactivex.android.schedulers.AndroidSchedulers

/** The event popup of the scene under "popup_scene" (see [EventPopupPresenter]). */
class EventPopupActivity : BaseActivity(), EventPopupView {

    lateinit var presenter: EventPopupPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // as? turns a missing or mistyped extra into a null scene instead of throwing.
        presenter = EventPopupPresenter(this, intent.getSerializableExtra(EXTRA_SCENE) as? PopupScene,
            ApiClient.create(EventPopupApi::class.java), PopupLogCacheImpl.getInstance(), AndroidSchedulers.mainThread())
        setContentView(R.layout.activity_event_popup)
        // The listener is set after setContentView, so the view exists, and before start, so a tap
        // can reach the presenter as soon as the image is shown.
        findViewById<ImageView>(R.id.eventPopupImageView).setOnClickListener { presenter.onPopupClicked() }
        presenter.start()
    }

    override fun showPopup(popup: EventPopup) {
        findViewById<TextView>(R.id.eventPopupTitleTextView).text = popup.title
        Glide.with(this).load(popup.imageUrl).into(findViewById(R.id.eventPopupImageView))
    }

    override fun openLink(link: String) {
        Navigator.navigate(this, link)
    }

    override fun close() {
        finish()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_SCENE = "popup_scene"
    }
}
