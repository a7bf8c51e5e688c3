/*
 * Adds one text button per ServiceTabType to the inflated layout at runtime, and each tap starts
 * the home screen on that tab with no HomeArgument. The host must implement Listener, which
 * onAttach enforces. The host forwards touches to onScreenTouched, which stamps the time into
 * lastTouchedAt for readers outside this class.
 */
package core.app.presentation.ui.gateway

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.privalio.presentation.ui.home.HomeActivity
import com.renrinex.R
import core.app.model.ServiceTabType

/**
 * The gateway after the intro: one button a service; a tap opens the home screen on that
 * service's tab. The host ([Listener]) reports the user's touches ([onScreenTouched]).
 */
class GatewayFragment : Fragment() {

    /** The host of the gateway (the gateway activity). */
    interface Listener

    /** When the user last touched the screen (uptime ms; 0 before the first touch). */
    var lastTouchedAt = 0L
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // check throws IllegalStateException, so attaching to any other host fails at once rather
        // than later.
        check(context is Listener) { "GatewayFragment's host must be a GatewayFragment.Listener" }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_gateway, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val services = view.findViewById<LinearLayout>(R.id.gatewayServicesLayout)
        // Buttons follow the enum's declaration order; setPadding takes pixels, so the 32 is raw
        // pixels, not dp.
        ServiceTabType.values().forEach { tab ->
            services.addView(TextView(requireContext()).apply {
                setText(tab.titleRes)
                setPadding(32, 32, 32, 32)
                setOnClickListener { startActivity(HomeActivity.createIntent(requireContext(), tab, null)) }
            })
        }
    }

    fun onScreenTouched() {
        // uptimeMillis ignores wall-clock changes and stops in deep sleep, so differences between
        // stamps measure awake time only.
        lastTouchedAt = SystemClock.uptimeMillis()
    }

    companion object {
        const val TAG = "GatewayFragment"
    }
}
