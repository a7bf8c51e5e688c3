/*
 * Runs an identity check in a web page and turns the page's returned parameters into an activity
 * result. createIntent builds the launch intent: a web configuration whose URL carries the member
 * and check-type query parameters, plus the check type itself as an extra. When the page reports
 * back, handleResult reads that type again and checks the returned fields. On failure it shows an
 * error dialog that cancels the activity; on success it returns the session id (and, for the
 * under-14 check, the birthday) with RESULT_OK.
 */
package com.privalio.presentation.ui.web

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.common.design.widget.dialog.popup.AlertDialog
import app.core.config.Config
import app.core.presentation.web.ToolbarStyle
import app.core.presentation.web.WebConfiguration
import com.privalio.presentation.webview.BaseWebActivity
import com.renrinex.R
import java.io.Serializable

class IdentificationWebActivity : BaseWebActivity() {

    override fun handleResult(params: Map<String, String>?, resultData: Any?) {
        // Null if the extra is missing or is not an IdentifyType; in that case only the session id
        // is required and no birthday is returned.
        val identifyType = intent.getSerializableExtra(KEY_IDENTITY_TYPE) as? IdentifyType
        val sessionId = params?.get("sessionId") ?: ""
        val birthday = params?.get("birthday") ?: ""
        val isUnderFourteen = params?.get("isUnderFourteen") ?: ""

        // The under-14 check needs all three fields non-empty; every other type needs only a
        // non-empty session id. A null map or missing keys become empty strings above, so they
        // fail here.
        val isReturnParamsValid = if (identifyType == IdentifyType.UNDER_14) {
            sessionId.isNotEmpty() && birthday.isNotEmpty() && isUnderFourteen.isNotEmpty()
        } else {
            sessionId.isNotEmpty()
        }

        val messageRes = when {
            !isReturnParamsValid -> R.string.identification_error_message_result_empty
            // toBoolean is true only for "true" in any letter case, so any other value, such as
            // "1", counts as not under 14 and shows the age error.
            identifyType == IdentifyType.UNDER_14 && !isUnderFourteen.toBoolean() ->
                R.string.identification_error_message_age_not_under_14

            else -> null
        }

        // A message id means failure: the activity ends with RESULT_CANCELED whether the user
        // confirms or cancels the dialog. A null id falls through to the success branch below.
        messageRes?.let { messageId ->
            val onDismiss: (DialogInterface) -> Unit = {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            val confirmListener = DialogInterface.OnClickListener { dialogInterface, _ ->
                onDismiss(dialogInterface)
            }
            if (messageId <= 0) {
                throw IllegalArgumentException("TextPopup : please set the message")
            }
            val alertDialog = AlertDialog(
                this,
                AlertDialog.Params(
                    messageId,
                    R.string.confirm,
                    null,
                    null,
                    0,
                    confirmListener,
                    null,
                    17
                )
            )
            alertDialog.setOnCancelListener(onDismiss)
            alertDialog.show()
        } ?: run {
            // The birthday is put only for the under-14 type, so callers using other types get no
            // KEY_BIRTHDAY.
            val resultIntent = Intent().apply {
                putExtra(KEY_SESSION_ID, sessionId)
                if (identifyType == IdentifyType.UNDER_14) {
                    putExtra(KEY_BIRTHDAY, birthday)
                }
            }

            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    companion object {
        const val KEY_SESSION_ID = "KEY_SESSION_ID"
        const val KEY_BIRTHDAY = "KEY_BIRTHDAY"
        const val KEY_IDENTITY_TYPE = "KEY_IDENTITY_TYPE"

        /**
         * Callers must launch with this intent so that handleResult can read the identify type
         * back from KEY_IDENTITY_TYPE.
         */
        @JvmStatic
        fun createIntent(context: Context, extra: IdentificationExtra): Intent {
            return Intent(context, IdentificationWebActivity::class.java).apply {
                putExtra(
                    "ARGS_WEB_CONFIGURATION",
                    WebConfiguration(
                        ToolbarStyle.ONLY_X,
                        context.getString(
                            when (extra.identifyType) {
                                // Only REPRESENTATIVE gets its own title; ADULT and UNDER_14 share
                                // the under-14 title.
                                IdentifyType.REPRESENTATIVE -> R.string.label_identification_representative_for_signup
                                else -> R.string.label_identification_under14_for_signup
                            }
                        ),
                        Uri.parse(Config.WebViewPage.AUTHENTICATION.webUrlType.url)
                            .buildUpon()
                            .appendQueryParameter("memid", extra.memberId ?: "")
                            .appendQueryParameter("memno", extra.memberNumber ?: "")
                            .appendQueryParameter("namecheckcd", extra.identifyType.code)
                            .apply {
                                // ordno is appended only when an order number is given and
                                // non-empty, while memid and memno are always sent, as empty
                                // values when null.
                                extra.orderNumber
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.let { appendQueryParameter("ordno", it) }
                            }.toString(),
                        null,
                        "",
                        false,
                        false,
                        false,
                        false,
                        null,
                        false,
                        false,
                        0,
                        null
                    )
                )
                // Read back in handleResult to decide which returned fields are required.
                putExtra(KEY_IDENTITY_TYPE, extra.identifyType)
            }
        }
    }

    /**
     * Inputs for createIntent; only identifyType is required, and the member and order fields are
     * optional.
     */
    class IdentificationExtra(
        val identifyType: IdentifyType,
        val memberId: String? = null,
        val memberNumber: String? = null,
        val orderNumber: String? = null
    )

    /**
     * Being a data class, it compares by code, so an instance read back from a Serializable extra
     * still equals the constants below in handleResult's checks.
     */
    data class IdentifyType(
        val code: String
    ) : Serializable {
        companion object {
            /**
             * Each code is sent as the namecheckcd query parameter.
             */
            @JvmField val ADULT = IdentifyType("0001")
            @JvmField val UNDER_14 = IdentifyType("0004")
            @JvmField val REPRESENTATIVE = IdentifyType("0005")
        }
    }

}
