/*
 * Serializable set of read-only options for one web screen, built through the JvmOverloads
 * constructor or through Builder. The alias parameters are folded into url and trackingName during
 * construction, so only the resolved values are stored. useLongClickListener and showMenuButton
 * are derived from disableLongClick and showMenu1 in the same step. toBuilder copies the stored
 * fields into a mutable Builder, whose build calls the positional constructor again, so the
 * derived fields always match their sources.
 */
package app.core.presentation.web

import app.main.ui.web.TransitionAnimation
import java.io.Serializable

/**
 * What a web screen shows, passed under the "ARGS_WEB_CONFIGURATION" extra (or argument) and read
 * by BaseWebActivity / BaseWebFragment. The first fourteen parameters are the positional form
 * that Java callers use; the later ones are set by name. [initialUrl] is another name for [url],
 * [trackingLogCode] and [pageName] other names for [trackingName].
 */
open class WebConfiguration @JvmOverloads constructor(
    @JvmField val toolbarStyle: ToolbarStyle? = null,
    @JvmField val title: String? = null,
    url: String? = null,
    trackingName: String? = null,
    @JvmField val contentLogUrl: String? = null,
    @JvmField val disableLongClick: Boolean = false,
    @JvmField val showMenu1: Boolean = false,
    @JvmField val showMenu2: Boolean = false,
    @JvmField val finishOnStartActivity: Boolean = false,
    @JvmField val menuStyle: Serializable? = null,
    @JvmField val ignoreBackPress: Boolean = false,
    @JvmField val ignoreBackWhileLoading: Boolean = false,
    @JvmField val menu2Icon: Int = 0,
    @JvmField val transition: TransitionAnimation? = null,
    @JvmField val menu2Description: String? = null,
    @JvmField val useCache: Boolean = false,
    @JvmField val appearanceEvent: String? = null,
    @JvmField val trackingData: String? = null,
    initialUrl: String? = null,
    trackingLogCode: String? = null,
    pageName: String? = null
) : Serializable {

    /**
     * url wins over initialUrl. For example url=null with initialUrl="a" gives "a", while url="b"
     * with initialUrl="a" gives "b".
     */
    @JvmField val url: String? = url ?: initialUrl

    /**
     * Always the resolved url, not the initialUrl argument: in the url="b", initialUrl="a" case
     * this field is "b" too.
     */
    @JvmField val initialUrl: String? = this.url

    /**
     * The first non-null of trackingName, trackingLogCode and pageName. For example (null, "log",
     * "page") gives "log".
     */
    @JvmField val trackingName: String? = trackingName ?: trackingLogCode ?: pageName

    /** The long-click menu of the web view stays on unless [disableLongClick]. */
    @JvmField val useLongClickListener: Boolean = !disableLongClick

    /** The toolbar's menu button is [showMenu1]. */
    @JvmField val showMenuButton: Boolean = showMenu1

    /**
     * Round-trips every stored value. The alias parameters need no copying because url and
     * trackingName already hold what they resolved to.
     */
    fun toBuilder(): Builder = Builder(this)

    /** A copy to change some fields of: set the public fields, then [build]. */
    class Builder() : Serializable {
        // Defaults match the constructor's, so Builder().build() holds the same values as
        // WebConfiguration().
        @JvmField var toolbarStyle: ToolbarStyle? = null
        @JvmField var title: String? = null
        @JvmField var url: String? = null
        @JvmField var trackingName: String? = null
        @JvmField var contentLogUrl: String? = null
        @JvmField var disableLongClick: Boolean = false
        @JvmField var showMenu1: Boolean = false
        @JvmField var showMenu2: Boolean = false
        @JvmField var finishOnStartActivity: Boolean = false
        @JvmField var menuStyle: Serializable? = null
        @JvmField var ignoreBackPress: Boolean = false
        @JvmField var ignoreBackWhileLoading: Boolean = false
        @JvmField var menu2Icon: Int = 0
        @JvmField var transition: TransitionAnimation? = null
        @JvmField var menu2Description: String? = null
        @JvmField var useCache: Boolean = false
        @JvmField var appearanceEvent: String? = null
        @JvmField var trackingData: String? = null

        // Copies the resolved url and trackingName, so a rebuilt configuration keeps the values
        // the aliases supplied.
        constructor(from: WebConfiguration) : this() {
            toolbarStyle = from.toolbarStyle
            title = from.title
            url = from.url
            trackingName = from.trackingName
            contentLogUrl = from.contentLogUrl
            disableLongClick = from.disableLongClick
            showMenu1 = from.showMenu1
            showMenu2 = from.showMenu2
            finishOnStartActivity = from.finishOnStartActivity
            menuStyle = from.menuStyle
            ignoreBackPress = from.ignoreBackPress
            ignoreBackWhileLoading = from.ignoreBackWhileLoading
            menu2Icon = from.menu2Icon
            transition = from.transition
            menu2Description = from.menu2Description
            useCache = from.useCache
            appearanceEvent = from.appearanceEvent
            trackingData = from.trackingData
        }

        // Passes only the eighteen positional arguments. The aliases stay null, so url and
        // trackingName are taken as the builder holds them, and the two derived flags are
        // recomputed.
        fun build(): WebConfiguration = WebConfiguration(
            toolbarStyle, title, url, trackingName, contentLogUrl, disableLongClick, showMenu1, showMenu2,
            finishOnStartActivity, menuStyle, ignoreBackPress, ignoreBackWhileLoading, menu2Icon, transition,
            menu2Description, useCache, appearanceEvent, trackingData
        )
    }
}
