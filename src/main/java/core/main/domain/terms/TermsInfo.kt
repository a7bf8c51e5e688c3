package core.main.domain.terms

import core.main.presentation.feature.gateway.intro.ActionInfo

/** A notice the user must read before the app goes on (the back end's urgent notice), with its buttons. */
class TermsInfo(
    @JvmField val title: String,
    @JvmField val message: String,
    @JvmField val buttons: List<Button>
) {
    /** One button: its text and what it does ([ActionInfo]; a link opens first when [url] is set). */
    class Button(@JvmField val text: String, @JvmField val url: String, @JvmField val action: ActionInfo)
}
