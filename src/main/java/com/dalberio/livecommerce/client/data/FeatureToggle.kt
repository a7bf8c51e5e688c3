/*
 * Holds the two base addresses the live screens use, with fixed defaults when the host passes
 * none; LiveCommerceApi builds every request address from apiDomain.
 */
package com.dalberio.livecommerce.client.data

/**
 * The domains the live-commerce screens talk to (the feature toggle's api.domain and web.domain).
 * All hosts are served by the back end's stand-in in tests and on the development build.
 */
data class FeatureToggle(
    val apiDomain: String = DEFAULT_API_DOMAIN,
    val webDomain: String = DEFAULT_WEB_DOMAIN
) {
    companion object {
        const val DEFAULT_API_DOMAIN = "https://live-api.renrinex.example"
        const val DEFAULT_WEB_DOMAIN = "https://live.renrinex.example"
    }
}
