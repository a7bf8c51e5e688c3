/*
 * Declares the Koin graph of the live-commerce screens and starts it once per process. [create]
 * builds the module around a given toggle and HTTP client. [start] installs that module with the
 * application context unless Koin is already running, so the provider's early call and any later
 * one do not clash.
 */
package com.dalberio.livecommerce.client.di

import android.content.Context
import app.live.client.core.presentation.broadcast.BroadcastViewModel
import app.live.client.core.presentation.broadcast.pip.PipCapability
import app.live.client.core.presentation.task.ActivityTaskProvider
import com.app.livecommerce.client.presentation.base.SessionService
import com.app.livecommerce.client.presentation.broadcast.gateway.BroadcastGatewayViewModelImpl
import com.app.livecommerce.client.presentation.service.GatewayService
import com.dalberio.livecommerce.chat.data.parser.ChatMessageParser
import com.dalberio.livecommerce.client.data.FeatureToggle
import com.dalberio.livecommerce.client.data.LiveCommerceApi
import com.dalberio.livecommerce.client.presentation.common.UiProvider
import com.dalberio.livecommerce.client.presentation.manager.ShareManager
import com.dalberio.livecommerce.client.presentation.video.player.VideoPlayer
import com.squareup.moshi.Moshi
import com.app.livecommerce.client.presentation.channel.detail.ChannelDetailViewModelImpl
import com.app.livecommerce.client.presentation.channel.detail.ChannelViewModel
import com.app.live.client.presentation.schedule.SchedulePagerAdapter
import com.app.live.client.presentation.schedule.viewmodel.ScheduleViewModelImpl
import com.app.live.client.presentation.tab.TabDataViewModel
import com.dalberio.livecommerce.client.presentation.schedule.ScheduleActivity
import com.dalberio.livecommerce.client.presentation.video.player.PoolableVideoPlayer
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/** What the live-commerce screens inject (Koin). */
object LiveCommerceModule {

    fun create(featureToggle: FeatureToggle = FeatureToggle(), okHttpClient: OkHttpClient = OkHttpClient()): Module = module {
        single { featureToggle }
        single { okHttpClient }
        // This Moshi serves LiveCommerceApi; ChatMessageParser below builds its own Moshi with the
        // timestamp adapter.
        single { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }
        // Also bound to GatewayService, so both lookups give the same instance. The three gets are
        // the client, Moshi and toggle above, and ErrorMapper keeps its default.
        single { LiveCommerceApi(get(), get(), get()) } bind GatewayService::class
        // Defaults are a guest session and platform spinners.
        single<SessionService> { SessionService.Guest() }
        single<UiProvider> { UiProvider.Default() }
        single { PipCapability(androidContext()) }
        single { ActivityTaskProvider(androidContext()) }
        single { ChatMessageParser() }
        // A caller may pass a Context, such as an Activity; without one the application context is
        // used.
        factory { params -> ShareManager(params.getOrNull<Context>() ?: androidContext()) }
        // A single, so every screen that injects ChannelViewModel shares one instance.
        single { ChannelViewModel() }
        viewModel { (channelId: String, funnel: String?) -> ChannelDetailViewModelImpl(channelId, funnel, get(), get()) }
        // A factory: each lookup makes a new VideoPlayer with its own ExoPlayer, and the pool
        // below fills itself through this lookup.
        factory { VideoPlayer(androidContext()) }
        viewModel { (broadcastId: String) -> BroadcastGatewayViewModelImpl(broadcastId, get()) }
        viewModel { (broadcastId: String) -> BroadcastViewModel(broadcastId, get(), get(), get()) }
        viewModel { ScheduleViewModelImpl(get()) }
        viewModel { TabDataViewModel() }
        factory { (activity: ScheduleActivity) -> SchedulePagerAdapter(activity) }
        factory { PoolableVideoPlayer(3) { get<VideoPlayer>() } }
    }

    /** Starts Koin with this module once per process (the application calls it at start). */
    @JvmStatic
    @JvmOverloads
    fun start(context: Context, featureToggle: FeatureToggle = FeatureToggle(), okHttpClient: OkHttpClient = OkHttpClient()) {
        // Only the first call in a process configures Koin; a later call returns at once, whatever
        // toggle or client it passes.
        if (GlobalContext.getOrNull() != null) return
        startKoin {
            // The application context is used so that Koin holds no Activity.
            androidContext(context.applicationContext)
            modules(create(featureToggle, okHttpClient))
        }
    }
}
