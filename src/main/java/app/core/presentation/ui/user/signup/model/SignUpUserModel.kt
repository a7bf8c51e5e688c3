package app.core.presentation.ui.user.signup.model

import java.io.Serializable

/**
 * What the sign-up steps gathered so far: kept over a re-creation of the screen and sent with the
 * sign-up (mem2/reg) at the end.
 */
data class SignUpUserModel @JvmOverloads constructor(
    var id: String? = null,
    var password: String? = null,
    var nickname: String? = null,
    var birthday: String? = null,
    var mobileNo: String? = null,
    var certNo: String? = null,
    var identifiedSessionKey: String? = null,
    var memberNo: String? = null,
    var marketingAgreed: Boolean = false,
    var agreements: ArrayList<String>? = null,
    var certifiedAt: Long? = null,
    var nicknameCandidates: ArrayList<String>? = null
) : Serializable
