/*
 * Hosts ShopInfoFragment for one shop, using the Extra carried in the launching intent. Injection
 * runs first. The layout is then set and the fragment is built with the shop number and the
 * delivery-tip flag as its arguments. The fragment is committed into fragmentContainer only on a
 * fresh start.
 */
package com.privalio.presentation.ui.shop.neo.info

import android.os.Bundle
import androidx.core.os.bundleOf
import com.privalio.presentation.base.BaseActivity
import app.core.presentation.base.BaseArgs
import com.privalio.presentation.feature.shop.detail.info.ShopInfoFragment
import app.di.android.support.InjectionHelper
import com.renrinex.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class NeoShopDetailInfoActivity : BaseActivity(), HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so androidInjector is set before any fragments are
        // restored there.
        InjectionHelper.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_neo_shop_detail_info)

        // The intent must carry an Extra under this key; a missing or differently typed value
        // makes the cast throw.
        val extra = intent.getSerializableExtra("com.privalio.EXTRA") as Extra
        val neoShopDetailInfoFragment = ShopInfoFragment().apply {
            arguments = bundleOf(
                "ARGS_SHOP_NUMBER" to extra.shopNumber,
                "ARGS_SCROLL_TO_DELIVERY_TIP_POSITION" to extra.scrollToDeliveryTip
            )
        }

        // The fragment is added only on the first onCreate; on recreation the restored one is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, neoShopDetailInfoFragment)
                .commit()
        }
    }

    /**
     * Intent payload read in onCreate; scrollToDeliveryTip is forwarded as
     * ARGS_SCROLL_TO_DELIVERY_TIP_POSITION.
     */
    class Extra(
        val shopNumber: Long,
        val scrollToDeliveryTip: Boolean,
    ) : BaseArgs()
}
