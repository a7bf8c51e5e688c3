/*
 * Two constants that name the ways of signing up; no behaviour is attached to them.
 */
package app.core.presentation.ui.user.signup;

/** How a member signs up: with an e-mail id and password, or with an SNS account. */
public enum SignUpType {
    SIGN_UP_EMAIL_ID, SIGN_UP_SNS
}
