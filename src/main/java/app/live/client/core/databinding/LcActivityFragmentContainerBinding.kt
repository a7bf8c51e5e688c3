package app.live.client.core.databinding

import android.view.View
import android.widget.FrameLayout
import com.renrinex.R

/** Binding of layout/lc_activity_fragment_container.xml. */
class LcActivityFragmentContainerBinding private constructor(val root: View, val fragmentContainer: FrameLayout) {
    companion object {
        @JvmStatic
        fun bind(root: View) = LcActivityFragmentContainerBinding(root, root.findViewById(R.id.fragment_container))
    }
}
