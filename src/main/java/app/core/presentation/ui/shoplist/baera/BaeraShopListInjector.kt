/*
 * Builds by hand the objects that a shop list pager screen and its pages need. inject() fills a
 * page fragment or the pager activity and returns true, and returns false for any other target.
 * For the activity, it also turns the opening link into the screen's extra. It wires the
 * presenter's operation source to operation(), a blocking HTTP read of the operating notice.
 */
package app.core.presentation.ui.shoplist.baera

import app.client.presentation.feature.shoplist.page.baera.BaeraBannerSource
import app.client.presentation.feature.shoplist.page.baera.CategoryPresenter
import app.client.presentation.feature.shoplist.page.baera.ShopListTracker
import app.core.data.listoption.ListOptionRepositoryImpl
import app.core.domain.listoption.AddListOptionUseCase
import app.core.domain.listoption.ClearListOptionUseCase
import app.core.domain.listoption.GetShopListOptionUseCase
import app.core.domain.listoption.ListOptionCategory
import app.core.domain.listoption.ListOptionDelivery
import app.core.presentation.ui.shoplist.baera.page.model.DeliveryOperationInfo
import app.di.android.support.PlainInjector
import com.google.gson.JsonParser
import com.privalio.data.network.ApiClient
import com.privalio.presentation.ui.shoplist.baera.BaeraShopListPagerActivity
import com.privalio.presentation.ui.shoplist.baera.page.BaeraShopListFragment
import dagger.android.DispatchingAndroidInjector_Factory
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/**
 * The riders' (BAERA) shop lists' objects, made in plain code: the screen's presenter (categories of
 * "main/data", the riders' operating notice of "v1/baera/operation"), pager and list-option use cases;
 * each page's presenter (with the riders' banners) and log. Opened by its link (privalio://./baeraShopList?shopList_category=...
 * [&shopList_title=...]), the link's category and title are the screen's extra.
 */
class BaeraShopListInjector : PlainInjector {

    override fun inject(target: Any): Boolean {
        if (target is BaeraShopListFragment) {
            val tracker = ShopListTracker()
            // The same tracker goes to both the page and its presenter, so both report through one
            // object.
            target.pageTracker = tracker
            target.presenter = CategoryPresenter(target, tracker, BaeraBannerSource())
            return true
        }
        if (target !is BaeraShopListPagerActivity) {
            return false
        }
        val link = target.intent.data
        // An extra already present wins over the link. isHierarchical is checked because
        // getQueryParameter throws on opaque URIs. A link with shopList_category=10 and no title
        // gives the extra ("10", "").
        if (target.intent.getSerializableExtra(EXTRA) == null && link != null && link.isHierarchical) {
            target.intent.putExtra(EXTRA, BaeraShopListPagerActivity.ShopListExtra(
                link.getQueryParameter(QUERY_CATEGORY).orEmpty(), link.getQueryParameter(QUERY_TITLE).orEmpty()))
        }
        // One repository is shared by all five list-option use cases below, so they read and write
        // the same options.
        val options = ListOptionRepositoryImpl()
        target.presenter = ShopListPresenter(target, ShopListPresenter.OperationSource { operation() })
        target.pagerAdapter = ShopListPagerAdapter(target.supportFragmentManager)
        target.listOptionSort = GetShopListOptionUseCase(options)
        target.listOptionFilter = AddListOptionUseCase(options)
        target.listOptionDelivery = ListOptionDelivery(options)
        target.listOptionCategory = ListOptionCategory(options)
        target.listOptionArea = ClearListOptionUseCase(options)
        target.androidInjector = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
        return true
    }

    /** The riders' operating notice now (no title: none). */
    private fun operation(): DeliveryOperationInfo {
        // A base without a trailing slash gets one, so the path always joins as
        // base/v1/baera/operation.
        val base = ApiClient.baseUrl().let { if (it.endsWith("/")) it else "$it/" }
        val connection = URL(base + OPERATION_PATH).openConnection() as HttpURLConnection
        try {
            // Any status other than 200 throws. The presenter's subscriber ignores that error, so
            // no notice shows.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("riders' operation: HTTP ${connection.responseCode}")
            }
            val notice = InputStreamReader(connection.inputStream, Charsets.UTF_8).use { JsonParser.parseReader(it) }.asJsonObject
            // Missing or JSON-null keys become empty strings, and an empty title makes the
            // presenter skip the notice.
            fun text(key: String) = notice.get(key)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
            return DeliveryOperationInfo(text("title"), text("content"), text("iconUrl"), text("backgroundColor"))
        } finally {
            // Runs whether the read succeeds or throws.
            connection.disconnect()
        }
    }

    companion object {
        const val EXTRA = "com.privalio.EXTRA"
        const val QUERY_CATEGORY = "shopList_category"
        const val QUERY_TITLE = "shopList_title"
        const val OPERATION_PATH = "v1/baera/operation"
    }
}
