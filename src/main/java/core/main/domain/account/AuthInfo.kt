package core.main.domain.account

/**
 * The kept sign-in as the intro checks it: [expectedValue] is what the login flag says (signed in
 * or not), [actualValue] what the kept login token says. They agree for a sound sign-in (or none);
 * otherwise the kept sign-in is dropped.
 */
class AuthInfo(@JvmField val expectedValue: String?, @JvmField val actualValue: String?)
