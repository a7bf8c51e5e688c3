/*
 * Each constant ties a logging code, a title string resource and a Config holding the page's
 * address.
 */
package core.app.model

import androidx.annotation.StringRes
import com.renrinex.R

/**
 * The policy pages of the business information screen: the page's title, its web address
 * ([config]) and the code under which opening it is logged.
 */
enum class PolicyType(val code: String, @StringRes val titleRes: Int, val config: Config) {
    BUSINESS_INFO("BUSINESS_INFO", R.string.policy_business_info, Config("https://www.company.example/policy/business")),
    /**
     * The logged code is TERMS_EFT, not the constant's name, so a lookup by name and a lookup by
     * code differ for this page.
     */
    TERMS_ELECTRONIC_FINANCIAL_TRADE("TERMS_EFT", R.string.policy_terms_electronic_financial_trade,
        Config("https://www.company.example/policy/terms/eft")),
    TERMS_PRIVACY("TERMS_PRIVACY", R.string.policy_terms_privacy, Config("https://www.company.example/policy/terms/privacy"));

    /** Where the page is. */
    class Config(val url: String)
}
