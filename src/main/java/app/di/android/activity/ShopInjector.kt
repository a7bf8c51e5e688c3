/*
 * Builds, in plain code, the members of the shop screens that the plain-injector lookup hands
 * over, and inject answers whether it took the target. Each known screen gets its presenter from
 * its intent extras or fragment arguments, the logged-in member number and API clients. The
 * header's navigation turns presenter requests into dial, share, map and copy actions, or passes a
 * dial back to the enclosing shop page.
 */
package app.di.android.activity

import app.core.data.location.Coordinate
import app.core.presentation.ui.shop.detail.contents.viewer.MediaPagerInjector
import app.core.presentation.ui.shop.detail.header.takeout.TakeoutMapPresenter
import app.core.presentation.ui.shop.detail.log.TakeoutMapLog
import app.di.android.support.PlainInjector
import com.privalio.presentation.ui.shop.detail.contents.viewer.MediaPagerActivity
import com.privalio.presentation.ui.shop.detail.header.privalio.TakeoutMapActivity
import com.privalio.presentation.ui.shop.detail.header.limited.ShutdownShopHeaderFragment
import com.privalio.presentation.ui.shop.detail.header.ShopDetailHeaderFragment
import com.app.config.map.MapApiCredentials
import com.app.main.ui.shop.detail.header.ShopDetailHeaderApi
import com.app.main.ui.shop.detail.header.ShopDetailHeaderPresenter
import com.app.main.ui.shop.detail.header.model.order.ShopDetailBasicInfo
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import app.core.data.model.shop.ShopInfo
import app.core.feature.ui.shop.detail.ShopDetailView
import android.net.Uri
import android.widget.Toast
import com.renrinex.R
import com.privalio.data.network.ApiClient
import com.privalio.user.UserInfo
import core.main.ui.feature.shop.detail.header.shutdown.ShutdownShopHeaderApi
import core.main.ui.feature.shop.detail.header.shutdown.ShutdownShopHeaderPresenter
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The shop screens' objects, made in plain code (the media viewer's: see MediaPagerInjector).
 * The closed shop's header takes its shop under [ARG_SHOP_NUMBER]. The takeout map takes the shop under
 * [EXTRA_SHOP_NO] and, where known, the member's position under [EXTRA_LATITUDE]/[EXTRA_LONGITUDE].
 */
class ShopInjector : PlainInjector {

    override fun inject(target: Any): Boolean = when (target) {
        is TakeoutMapActivity -> {
            val intent = target.intent
            // A missing extra reads as 0.0.
            val position = Coordinate(intent.getDoubleExtra(EXTRA_LATITUDE, 0.0), intent.getDoubleExtra(EXTRA_LONGITUDE, 0.0))
            // The position goes to the presenter only when isValid() holds, else null is passed; a
            // missing shop number becomes an empty string.
            target.presenter = TakeoutMapPresenter(target, intent.getStringExtra(EXTRA_SHOP_NO).orEmpty(), position.takeIf { it.isValid() })
            target.takeoutMapLog = TakeoutMapLog()
            true
        }
        is ShutdownShopHeaderFragment -> {
            val user = UserInfo(target.requireContext(), 0)
            // For the shop number, no arguments give "", and arguments without the key give "0"
            // because getLong defaults to 0L; 123L gives "123". A member who is not logged in is
            // sent as "".
            target.presenter = ShutdownShopHeaderPresenter(
                target, ApiClient.create(ShutdownShopHeaderApi::class.java), AndroidSchedulers.mainThread(),
                target.arguments?.getLong(ARG_SHOP_NUMBER)?.toString().orEmpty(),
                if (user.isLoggedIn) user.memberNo else ""
            )
            true
        }
        is ShopDetailHeaderFragment -> {
            val user = UserInfo(target.requireContext(), 0)
            // Built the same way as the closed shop's header, plus the navigation below and no map
            // credentials.
            target.presenter = ShopDetailHeaderPresenter(
                target, ApiClient.create(ShopDetailHeaderApi::class.java), AndroidSchedulers.mainThread(),
                HeaderNavigation(target), target.arguments?.getLong(ARG_SHOP_NUMBER)?.toString().orEmpty(),
                if (user.isLoggedIn) user.memberNo else "", MapApiCredentials.none()
            )
            true
        }
        is MediaPagerActivity -> {
            // The media viewer is handed on to its own injector.
            MediaPagerInjector.inject(target)
            true
        }
        else -> false
    }

    companion object {
        /**
         * The takeout map reads the shop number as a string extra under this key.
         */
        const val EXTRA_SHOP_NO = "shopNo"
        /** The shop detail's header fragments take their shop under this argument (a long). */
        const val ARG_SHOP_NUMBER = "shopNumber"
        const val EXTRA_LATITUDE = "latitude"
        const val EXTRA_LONGITUDE = "longitude"
    }

    /** What the shop page's header opens: the dialer, the share sheet, the takeout map, the clipboard. */
    private class HeaderNavigation(private val fragment: ShopDetailHeaderFragment) : ShopDetailHeaderPresenter.Navigation {
        override fun dial(phoneNumber: String) {
            val page = fragment.parentFragment
            val shop = fragment.presenter?.shop
            // On the shop page with the shop loaded, the dial goes through the page. Otherwise,
            // including before the presenter has a shop, the dialer opens with the number.
            if (page is ShopDetailView && shop != null) {
                // on the shop page, the page dials and sends the call logs (the call log at most once in three hours a shop)
                page.setAdvertisingModeData(ShopInfo.from(shop, fragment.arguments?.getLong(ARG_SHOP_NUMBER) ?: 0L))
                return
            }
            // ACTION_DIAL only fills in the dialer, so nothing is called without the user; the
            // request is dropped when the fragment has no activity.
            fragment.activity?.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
        }

        override fun share(text: String) {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            // A null title gives the system's default chooser title; nothing opens when the
            // fragment is detached.
            fragment.activity?.startActivity(Intent.createChooser(send, null))
        }

        override fun openTakeoutMap(shopNo: String, location: ShopDetailBasicInfo.Location) {
            val activity = fragment.activity ?: return
            // The intent carries EXTRA_SHOP_NO only, so the map's latitude and longitude extras
            // read as 0.0.
            activity.startActivity(Intent(activity, TakeoutMapActivity::class.java).putExtra(EXTRA_SHOP_NO, shopNo))
        }

        override fun copy(text: String) {
            // Nothing is copied when the fragment is detached. Otherwise the text serves as both
            // the clip's label and its content, and a short toast confirms the copy.
            val context = fragment.context ?: return
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(text, text))
            Toast.makeText(context, R.string.shop_detail_address_copied, Toast.LENGTH_SHORT).show()
        }
    }
}
