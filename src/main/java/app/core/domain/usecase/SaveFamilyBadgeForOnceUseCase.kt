/*
 * Writes a single seen flag to the family_account preferences on a background thread and reports
 * to the MainThreadTask through a main-looper handler: onNext(true) then onComplete when the write
 * returns, or onError if it throws. isSeen reads the same flag at once and gives false until a
 * write has happened.
 */
package app.core.domain.usecase

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * Remembers that the member has seen the family account page, so its "new" badge shows only
 * until then. The task hears the result (true) on the main thread.
 */
class SaveFamilyBadgeForOnceUseCase(context: Context) {

    /**
     * Falls back to the given context when applicationContext is null.
     */
    private val context = context.applicationContext ?: context
    private val main = Handler(Looper.getMainLooper())

    fun execute(params: Any?, onStart: () -> Unit, task: MainThreadTask<Any?>) {
        onStart()
        EXECUTOR.execute {
            try {
                context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_SEEN, true).commit()
                main.post {
                    task.onNext(true)
                    task.onComplete()
                }
            } catch (e: Exception) {
                main.post { task.onError(e) }
            }
        }
    }

    companion object {
        const val PREFS = "family_account"
        const val KEY_SEEN = "badge_seen"
        /**
         * One single-thread executor is shared by every instance, so writes run one at a time in
         * the order they were submitted.
         */
        private val EXECUTOR = Executors.newSingleThreadExecutor()

        /** True once the page was seen. */
        @JvmStatic
        fun isSeen(context: Context): Boolean =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_SEEN, false)
    }
}
