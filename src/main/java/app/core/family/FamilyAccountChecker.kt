/*
 * Reads one boolean in the family_account preferences. When it is set, the callback gets
 * ALREADY_USED at once; otherwise a dialog asks, and only its positive button sets the flag.
 */
package app.core.family

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import com.renrinex.R

/**
 * Asks before the family account page opens: a member who already uses the family account goes on
 * at once (ALREADY_USED); otherwise the member is asked whether to use it (USE, remembered) or not
 * (BACK).
 */
class FamilyAccountChecker(private val activity: Activity, private val owner: LifecycleOwner) {

    enum class Result { BACK, ALREADY_USED, USE }

    interface Callback {
        fun onResult(result: Result)
    }

    fun check(callback: Callback) {
        val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (prefs.getBoolean(KEY_USED, false)) {
            callback.onResult(Result.ALREADY_USED)
            return
        }
        // The negative button and cancelling both report BACK and leave the flag unset, so the
        // question comes again next time.
        AlertDialog.Builder(activity)
            .setMessage(R.string.family_account_use_question)
            .setPositiveButton(R.string.family_account_use) { _, _ ->
                prefs.edit().putBoolean(KEY_USED, true).apply()
                // apply updates the in-memory value before the callback runs, so a check made at
                // once already sees true.
                callback.onResult(Result.USE)
            }
            .setNegativeButton(R.string.close) { _, _ -> callback.onResult(Result.BACK) }
            .setOnCancelListener { callback.onResult(Result.BACK) }
            .show()
    }

    companion object {
        /**
         * Same preferences file as SaveFamilyBadgeForOnceUseCase, under a different key.
         */
        const val PREFS = "family_account"
        const val KEY_USED = "used"
    }
}
