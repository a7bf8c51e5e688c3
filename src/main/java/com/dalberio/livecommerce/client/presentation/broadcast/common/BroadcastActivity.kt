/*
 * Hosts one broadcast screen as a fragment, picking the main or sub fragment from the
 * broadcast_type that createIntent packs. While it is open, it hides tasks of other activities in
 * this package from recents, and shows them again on finish or when PIP ends after a stop. When
 * the user leaves, it enters a 9:16 picture-in-picture window if allowed. As an app-wide lifecycle
 * callback, it finishes itself when any app activity resumes while it is in PIP.
 */
package com.dalberio.livecommerce.client.presentation.broadcast.common

import android.app.Activity
import android.app.Application
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Rational

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import app.live.client.core.databinding.LcActivityFragmentContainerBinding
import app.live.client.core.domain.model.broadcast.BroadcastType
import app.live.client.core.presentation.base.BaseActivity
import app.live.client.core.presentation.broadcast.main.BroadcastMainFragment
import app.live.client.core.presentation.broadcast.pip.ActivityTaskFinder
import app.live.client.core.presentation.broadcast.pip.PipCapability
import app.live.client.core.presentation.broadcast.sub.BroadcastSubFragment
import app.live.client.core.presentation.task.ActivityTaskProvider

import com.renrinex.R

import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

class BroadcastActivity : BaseActivity<LcActivityFragmentContainerBinding>(), Application.ActivityLifecycleCallbacks {

    /**
     * Resolved from Koin lazily, on first use in onUserLeaveHint.
     */
    private val pipCapability: PipCapability by lazy { getKoin().get(PipCapability::class, null, null) }
    private val taskFinder by inject<ActivityTaskProvider>()

    /**
     * PIP(Picture in picture) 모드용
     */
    private var wasStopped: Boolean = false

    override val layoutResId: Int = R.layout.lc_activity_fragment_container
    override val containerId: Int = R.id.fragment_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hides the other tasks as soon as the broadcast opens; finish and the PIP exit path make
        // them visible again.
        updateExcludeFromRecents(true)
        // Registering on the Application makes onActivityResumed fire for every activity in the
        // process; onDestroy must unregister, or the Application keeps a reference to this
        // activity.
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun createFragment(args: Bundle?): Fragment {
        // Throws IllegalArgumentException when args is null or broadcast_type is missing or not a
        // BroadcastType.
        val broadcastType = requireNotNull(args?.getSerializable("broadcast_type") as? BroadcastType)
        return when (broadcastType) {
            BroadcastType.Main -> BroadcastMainFragment().also {
                it.arguments = args
            }
            // Sub and Test share the sub fragment; any other type throws IllegalStateException
            // with an empty message.
            BroadcastType.Sub,
            BroadcastType.Test -> BroadcastSubFragment().also {
                it.arguments = args
            }

            else -> error("")
        }
    }

    override fun onDestroy() {
        application.unregisterActivityLifecycleCallbacks(this)

        super.onDestroy()
    }

    /**
     * Matches components in this package whose class is not this activity, so this activity's own
     * task is never changed.
     */
    fun updateExcludeFromRecents(exclude: Boolean) {
        taskFinder.find { componentName ->
            componentName.packageName == packageName && componentName.className != javaClass.name
        }.forEach { task ->
            task.setExcludeFromRecents(exclude)
        }
    }

    override fun onResume() {
        super.onResume()
        wasStopped = false
    }

    override fun onStop() {
        super.onStop()
        // Marks that the activity went to the background; onResume clears it, and the PIP exit
        // check reads it.
        wasStopped = true
    }

    override fun finish() {
        // Makes the hidden tasks visible again before leaving.
        updateExcludeFromRecents(false)

        // When this is the only activity in its task, the first task matched by
        // ActivityTaskFinder(this) is moved to the front, so the user returns to it.
        if (isTaskRoot) {
            taskFinder.find(ActivityTaskFinder(this)).firstOrNull()?.also { main ->
                main.moveToFront()
            }
        }

        super.finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so getIntent returns the new launch's extras before
        // showFragment runs.
        setIntent(intent)
        showFragment()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Tasks are shown again only when PIP ends after a stop, e.g. when the PIP window was
        // closed; expanding back to full screen leaves them hidden.
        if (!isInPictureInPictureMode) {
            if (wasStopped) {
                updateExcludeFromRecents(false)
            }
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()

        // Both the PipCapability check and API 26+ with the system PIP feature are needed;
        // otherwise leaving just sends the activity to the background.
        if (pipCapability.isAvailable()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                // enterPictureInPictureMode can throw, e.g. IllegalStateException when the
                // activity does not support PIP.
                try {
                    val builder = PictureInPictureParams.Builder()
                    // 9 wide by 16 tall gives a portrait window.
                    builder.setAspectRatio(Rational(9, 16))

                    enterPictureInPictureMode(builder.build())
                } catch (throws: Exception) {
                    // PIP 진입 실패는 무시
                }
            }
        }
    }

    override fun onBindingCreated(binding: LcActivityFragmentContainerBinding) {
    }

    /**
     * The remaining callbacks are required by the interface and do nothing; only onActivityResumed
     * acts.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    /**
     * Fires for any resumed activity, this one included. Since the check is this activity's own
     * PIP state, opening another screen while the broadcast floats closes it, and finish then
     * restores the hidden tasks.
     */
    override fun onActivityResumed(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isInPictureInPictureMode) {
                // PIP 모드 중 액티비티가 재개되면 종료
                finishAfterTransition()
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    companion object {
        /**
         * Packs every argument into one bundle under extra_arguments; null mute, itemOptionList
         * and funnel are stored as null values. CLEAR_TOP drops the activities above an existing
         * BroadcastActivity in the task.
         */
        @JvmStatic
        fun createIntent(
            host: Context,
            broadcastId: String,
            mute: Boolean?,
            itemOptionList: Boolean?,
            broadcastType: BroadcastType,
            funnel: String?,
        ): Intent {
            return Intent(host, BroadcastActivity::class.java).also {
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                it.putExtra(
                    "extra_arguments",
                    bundleOf(
                        "broadcast_id" to broadcastId,
                        "mute" to mute,
                        "item_option_list" to itemOptionList,
                        "broadcast_type" to broadcastType,
                        "funnel" to funnel,
                    )
                )
            }
        }
    }
}
