/*
 * Hosts a WebView that loads the tab's URL from its KEY_ARGS arguments, and pauses or resumes the
 * page as the tab hides or shows.
 */
package mart.product.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import java.io.Serializable

/** A web tab of the product detail (description, information, guide): its page, at least [Args.minHeight] tall. */
class ProductDetailWebFragment : Fragment(), ProductTabPage {

    /** [isFirstTab]: the description tab, opened on its own when the product loads. */
    class Args(val tab: Int, val productId: Long, val url: String, val isFirstTab: Boolean, val minHeight: Int) : Serializable

    /**
     * Read from the arguments on each access; without them the minimum height is 0 and nothing
     * loads.
     */
    private val args: Args? get() = arguments?.getSerializable("KEY_ARGS") as? Args

    var webView: WebView? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WebView(inflater.context)
        // A plain WebViewClient keeps followed links inside this view.
        view.webViewClient = WebViewClient()
        view.minimumHeight = args?.minHeight ?: 0
        args?.url?.takeIf { it.isNotEmpty() }?.let(view::loadUrl)
        webView = view
        return view
    }

    /**
     * The page resumes and pauses the same way whether the tab changed or the screen's lifecycle
     * did.
     */
    override fun onShow(byLifecycle: Boolean) {
        webView?.onResume()
    }

    override fun onHide(byLifecycle: Boolean) {
        webView?.onPause()
    }
}
