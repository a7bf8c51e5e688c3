package app.di.android.activity

import app.core.data.location.Coordinate
import app.core.presentation.ui.shop.detail.contents.viewer.MediaPagerInjector
import app.core.presentation.ui.shop.detail.header.takeout.TakeoutMapPresenter
import app.core.presentation.ui.shop.detail.log.TakeoutMapLog
import app.di.android.support.PlainInjector
import com.privalio.presentation.ui.shop.detail.contents.viewer.MediaPagerActivity
import com.privalio.presentation.ui.shop.detail.header.privalio.TakeoutMapActivity

/**
 * The shop screens' objects, made in plain code (the media viewer's: see MediaPagerInjector).
 * The takeout map takes the shop under
 * [EXTRA_SHOP_NO] and, where known, the member's position under [EXTRA_LATITUDE]/[EXTRA_LONGITUDE].
 */
class ShopInjector : PlainInjector {

    override fun inject(target: Any): Boolean = when (target) {
        is TakeoutMapActivity -> {
            val intent = target.intent
            val position = Coordinate(intent.getDoubleExtra(EXTRA_LATITUDE, 0.0), intent.getDoubleExtra(EXTRA_LONGITUDE, 0.0))
            target.presenter = TakeoutMapPresenter(target, intent.getStringExtra(EXTRA_SHOP_NO).orEmpty(), position.takeIf { it.isValid() })
            target.takeoutMapLog = TakeoutMapLog()
            true
        }
        is MediaPagerActivity -> {
            MediaPagerInjector.inject(target)
            true
        }
        else -> false
    }

    companion object {
        const val EXTRA_SHOP_NO = "shopNo"
        const val EXTRA_LATITUDE = "latitude"
        const val EXTRA_LONGITUDE = "longitude"
    }
}
