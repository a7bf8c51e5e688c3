/*
 * Chains the device services down to the advertising identifiers. A CommonService owns one
 * DeviceManager, which owns one AdvertisingProviderImpl. Each is made when its owner is built and
 * handed out by a getter.
 */
package app.core.domain.common

/** The app's common services (the device's). */
class CommonService {
    private val deviceManager = DeviceManager()

    fun getDeviceManager(): DeviceManager = deviceManager
}

/** What the app knows of the device. */
class DeviceManager {
    private val advertisingProvider: AdvertisingProvider = AdvertisingProviderImpl()

    fun getAdvertisingProvider(): AdvertisingProvider = advertisingProvider
}

/** The device's advertising identifiers. */
interface AdvertisingProvider

/**
 * The identifiers that the ad and attribution SDKs give: those SDKs are not rebuilt here (AppsFlyer, Google
 * advertising id), so both are empty.
 */
class AdvertisingProviderImpl : AdvertisingProvider {
    class AdvertisingInfo(val appsFlyerId: String, val advertisingId: String)

    /**
     * Both fields are vals, so this info never changes after the provider is built.
     */
    val advertisingInfo = AdvertisingInfo("", "")
}
