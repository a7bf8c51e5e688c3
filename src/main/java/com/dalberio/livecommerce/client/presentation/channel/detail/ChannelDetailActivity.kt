/*
 * Shows a channel's detail page. The view model comes from Koin with the channel id and funnel
 * extras, and the share manager is built with this activity as its parameter. onCreate wires the
 * app bar and toolbar, subscribes to the view model's event streams and its channel flow, and then
 * calls load. applyToolbarStyle switches the toolbar between a transparent look with white icons
 * and a white look titled with the channel name.
 */
package com.dalberio.livecommerce.client.presentation.channel.detail

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import androidx.databinding.ViewDataBinding
import com.app.common.android.extension.lifecycle.launchWhenStarted
import com.app.livecommerce.client.asObservable
import com.app.livecommerce.client.databinding.LcActivityChannelDetailBinding
import com.app.livecommerce.client.presentation.base.BaseActivity
import com.app.livecommerce.client.presentation.channel.detail.AppBarOffsetSetup
import com.app.livecommerce.client.presentation.channel.detail.BroadcastEventHandler
import com.app.livecommerce.client.presentation.channel.detail.ChannelDetailFunctionObserver
import com.app.livecommerce.client.presentation.channel.detail.ChannelDetailViewModel
import com.app.livecommerce.client.presentation.channel.detail.ChannelEventCollector
import com.app.livecommerce.client.presentation.channel.detail.ChannelViewModel
import com.app.livecommerce.client.presentation.channel.detail.ErrorEventHandler
import com.app.livecommerce.client.presentation.channel.detail.FinishEventObserver
import com.app.livecommerce.client.presentation.channel.detail.LoginEventHandler
import com.app.livecommerce.client.presentation.channel.detail.MenuItemClickListener
import com.app.livecommerce.client.presentation.channel.detail.NavigationClickListener
import com.app.livecommerce.client.presentation.channel.detail.ShareEventHandler
import com.app.livecommerce.client.presentation.channel.detail.ToastEventHandler
import com.app.livecommerce.client.unwrap
import com.renrinex.R
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.getKoin

class ChannelDetailActivity : BaseActivity() {

  override val layoutId: Int = R.layout.lc_activity_channel_detail

  /**
   * Built on the first read of viewModel; ChannelDetailArgsProvider kind 1 passes the
   * "args_channel_id" and "args_funnel" extras as read, nulls included.
   */
  val viewModelLazy: Lazy<Any> = lazy(
    LazyThreadSafetyMode.NONE,
    ChannelDetailViewModelLookup(
      this, null, null, viewModelStoreProvider = ViewModelStoreProvider(this),
      argsProvider = ChannelDetailArgsProvider(1, this)
    )
  )

  /**
   * Fetched with a plain Koin get, not through the activity's ViewModelStore as viewModelLazy is.
   */
  val channelViewModelLazy: Lazy<ChannelViewModel> = lazy {
    getKoin().get<ChannelViewModel>(ChannelViewModel::class, null, null)
  }
  /**
   * Kind 0 passes this activity itself as the ShareManager's only parameter.
   */
  val shareManagerLazy: Lazy<Any> = lazy(
    LazyThreadSafetyMode.SYNCHRONIZED,
    ShareManagerLookup(
      this, null, argsProvider = ChannelDetailArgsProvider(0, this)
    )
  )

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    withBinding {
      val binding = this as LcActivityChannelDetailBinding
      withBinding(block = AppBarOffsetSetup(this@ChannelDetailActivity, binding.appbarLayout))
      binding.toolbar.apply {
        setNavigationOnClickListener(NavigationClickListener(this@ChannelDetailActivity))
        setOnMenuItemClickListener(MenuItemClickListener(this@ChannelDetailActivity))
      }
    }
    // Each event stream is unwrapped and observed with this activity as the lifecycle owner.
    with(viewModel) {
      errorEvent().unwrap().asObservable().observe(
        this@ChannelDetailActivity,
        ChannelDetailFunctionObserver(ErrorEventHandler(this@ChannelDetailActivity))
      )
      toastEvent().unwrap().asObservable().observe(
        this@ChannelDetailActivity,
        ChannelDetailFunctionObserver(ToastEventHandler(this@ChannelDetailActivity))
      )
      loginEvent().unwrap().asObservable().observe(
        this@ChannelDetailActivity,
        ChannelDetailFunctionObserver(LoginEventHandler(this@ChannelDetailActivity))
      )
      shareEvent().unwrap().asObservable().observe(
        this@ChannelDetailActivity,
        ChannelDetailFunctionObserver(ShareEventHandler(this@ChannelDetailActivity))
      )
      finishEvent().unwrap().asObservable().observe(
        this@ChannelDetailActivity,
        FinishEventObserver(this@ChannelDetailActivity)
      )
      broadcastEvent().unwrap().asObservable().observe(
        this@ChannelDetailActivity,
        ChannelDetailFunctionObserver(BroadcastEventHandler(this@ChannelDetailActivity))
      )
      // filterNotNull drops null channel values. buffer(1) runs the collector in its own coroutine
      // with room for one waiting item, so the upstream suspends while that item waits.
      channelEvents().filterNotNull().buffer(1).onEach(
        ChannelEventCollector(null, this@ChannelDetailActivity, this@ChannelDetailActivity)
      ).launchWhenStarted(this@ChannelDetailActivity)
    }
    // Called last, so every observer and the channel collector are already registered when loading
    // starts.
    viewModel.load()
  }

  /**
   * Hands the view model to the layout's binding expressions; reading viewModel here creates the
   * view model if it doesn't exist yet.
   */
  override fun initBinding(binding : ViewDataBinding) {
    (binding as LcActivityChannelDetailBinding).setViewModel(viewModel)
  }

  /**
   * Tints a menu item's icon; an item with no icon is left as it is.
   */
  fun MenuItem.tintMenuIcon(color : Int) {
    icon ?: return
    val drawable = DrawableCompat.wrap(icon)
    icon.mutate()
    drawable.setTint(color)
  }

  /**
   * Casts on every read, so the ChannelDetailViewModelImpl from the lookup must implement
   * ChannelDetailViewModel or this throws ClassCastException.
   */
  val viewModel : ChannelDetailViewModel
    get() = viewModelLazy.value as ChannelDetailViewModel

  companion object {

    const val ZERO = 0

    /**
     * A companion extension, so it needs a ChannelDetailActivity receiver, which gives it
     * tintMenuIcon and viewModel; JvmStatic exposes it as a static method.
     */
    @JvmStatic
    fun ChannelDetailActivity.applyToolbarStyle(toolbar : Toolbar, playStyle : Boolean) {
      when {
        // Play style: transparent background, a white back arrow, white menu icons and no title.
        playStyle -> {
          toolbar.apply {

            setBackgroundColor(Color.TRANSPARENT)

            navigationIcon = ContextCompat.getDrawable(
              this@applyToolbarStyle.applicationContext,
              R.drawable.lc_ic_navigation_back_white_normal_24
            )
            // Only items in the menu at this moment are tinted; items added later keep their
            // colour.
            menu.children.forEach {
              it.tintMenuIcon(Color.WHITE)
            }
            title = null
          }
        }
        else -> {
          // Default style: white background, a black back arrow, black menu icons and the channel
          // name as the title.
          toolbar.apply {

            setBackgroundColor(Color.WHITE)

            navigationIcon = ContextCompat.getDrawable(
              this@applyToolbarStyle.applicationContext,
              R.drawable.lc_ic_back_black
            )
            menu.children.forEach {
              it.tintMenuIcon(Color.BLACK)
            }

            // This is null while the channel has no value or no name, which leaves the toolbar
            // untitled.
            title = viewModel.channel().value?.name
          }
        }
      }
    }
  }
}
