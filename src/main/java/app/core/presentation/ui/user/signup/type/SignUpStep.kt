/*
 * A closed set of cases for the mobile step: two singletons without data, and Verified, which
 * carries a request id and, as a data class, compares by it.
 */
package app.core.presentation.ui.user.signup.type

import java.io.Serializable

/**
 * Who certifies the mobile number: an adult member with a password ([Adult]), a member whose
 * guardian certifies it ([Minor]), or a member already identified by request [Verified.requestId].
 */
sealed class SignUpStep : Serializable {
    object Adult : SignUpStep()
    object Minor : SignUpStep()
    data class Verified(val requestId: Long) : SignUpStep()
}
