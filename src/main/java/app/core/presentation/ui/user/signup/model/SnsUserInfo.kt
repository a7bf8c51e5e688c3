package app.core.presentation.ui.user.signup.model

import java.io.Serializable

/** A member who signs up with an SNS account: the provider's user, as handed back to the caller. */
data class SnsUserInfo(
    val provider: String?,
    val snsKey: String,
    val email: String,
    val image: String,
    val data: String,
    val nickname: String,
    val mobileNo: String,
    val certNo: String
) : Serializable
