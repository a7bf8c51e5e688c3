/*
 * Turns the channel page view model's events and the page's own UI callbacks into actions on the
 * channel detail activity. The event observers take each event's content once and pass it on. The
 * handlers show toasts, share, open the broadcast gateway or finish the activity. The toolbar
 * pieces switch the toolbar's style, once when the channel loads and again as the app bar scrolls.
 */
package com.app.livecommerce.client.presentation.channel.detail

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.app.livecommerce.client.Event
import com.dalberio.livecommerce.client.presentation.broadcast.gateway.BroadcastGateWayActivity
import com.dalberio.livecommerce.client.presentation.channel.detail.ChannelDetailActivity
import com.dalberio.livecommerce.client.presentation.channel.detail.ChannelDetailActivity.Companion.applyToolbarStyle
import com.dalberio.livecommerce.client.presentation.manager.ShareManager
import com.dalberio.nx.core.domain.ApiException
import com.google.android.material.appbar.AppBarLayout
import com.renrinex.R

/** Hands each event's content, once, to [handler]. */
class ChannelDetailFunctionObserver<T>(private val handler: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let(handler)
    }
}

/** A channel that cannot be loaded: the reason, then the page closes. */
class ErrorEventHandler(private val activity: ChannelDetailActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Only an ApiException's message is shown. Any other error, or an ApiException whose
        // message is null, falls back to the channel-unavailable string.
        val message = (error as? ApiException)?.message ?: activity.getString(R.string.lc_channel_unavailable)
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        activity.finish()
    }
}

class ToastEventHandler(private val activity: ChannelDetailActivity) : (String) -> Unit {
    override fun invoke(message: String) = Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
}

/** Sign-in is the host app's: the page only says that it is needed. */
class LoginEventHandler(private val activity: ChannelDetailActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = Toast.makeText(activity, R.string.lc_login_required, Toast.LENGTH_SHORT).show()
}

/** Shares the channel's address through the share manager. */
class ShareEventHandler(private val activity: ChannelDetailActivity) : (String) -> Unit {
    override fun invoke(link: String) = (activity.shareManagerLazy.value as ShareManager).share(link)
}

class FinishEventObserver(private val activity: ChannelDetailActivity) : Observer<Event<Unit>> {
    override fun onChanged(event: Event<Unit>?) {
        // Unit content is never null, so every event not yet handled finishes the activity; a null
        // or already handled event is ignored.
        if (event?.getContentIfNotHandled() != null) activity.finish()
    }
}

/** Opens a broadcast of the channel through the broadcast gateway. */
class BroadcastEventHandler(private val activity: ChannelDetailActivity) : (String) -> Unit {
    override fun invoke(broadcastId: String) {
        activity.startActivity(Intent(activity, BroadcastGateWayActivity::class.java).putExtra("broadcast_id", broadcastId))
    }
}

/** Puts the toolbar title in once the channel is known. */
class ChannelEventCollector(
    private val completion: Any?,
    private val activity: ChannelDetailActivity,
    private val owner: Any
) : suspend (ChannelEvent?) -> Unit {
    override suspend fun invoke(event: ChannelEvent?) {
        // The initial null and any other event leave the toolbar alone. Loaded applies the style
        // used when the cover is not shown (false).
        if (event is ChannelEvent.Loaded) {
            activity.applyToolbarStyle(activity.findViewById(R.id.toolbar), false)
        }
    }
}

/**
 * While the channel's cover is shown the toolbar is see-through with white icons; once the cover
 * has scrolled away it is white with the channel's name. The style is set only when that changes
 * (setting it lays the bar out again, which reports the offset again).
 */
class AppBarOffsetSetup(
    private val activity: ChannelDetailActivity,
    private val appBarLayout: AppBarLayout
) : (ViewDataBinding) -> Unit {
    private var playStyle: Boolean? = null

    override fun invoke(binding: ViewDataBinding) {
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { bar, offset ->
            val coverShown = bar.totalScrollRange > 0 && -offset < bar.totalScrollRange
            if (coverShown != playStyle) {
                playStyle = coverShown
                activity.applyToolbarStyle(activity.findViewById(R.id.toolbar), coverShown)
            }
        })
    }
}

class NavigationClickListener(private val activity: ChannelDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.finish()
}

/** The toolbar's share item shares the channel. */
class MenuItemClickListener(private val activity: ChannelDetailActivity) : Toolbar.OnMenuItemClickListener {
    /**
     * True marks the share item as handled. Every other item returns false, which reports it as
     * not handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean = when (item.itemId) {
        R.id.lc_menu_share -> {
            // The view model fetches the share address and sends it back through its share event,
            // which ShareEventHandler receives.
            activity.viewModel.share()
            true
        }
        else -> false
    }
}
