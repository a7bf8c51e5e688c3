package app.core.config

/** The app's fixed pages and addresses. */
object Config {

    /** A web page of the member host. */
    class WebUrlType(val url: String)

    /** Web pages that screens open by name. */
    enum class WebViewPage(val webUrlType: WebUrlType) {
        /** Identification (age, guardian) for sign-up and orders. */
        AUTHENTICATION(WebUrlType("https://www.company.example/member/identification"))
    }
}
