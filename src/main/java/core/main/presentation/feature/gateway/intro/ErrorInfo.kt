package core.main.presentation.feature.gateway.intro

/** Why the intro could not go on: the message shown with retry and close. */
class ErrorInfo(@JvmField val message: String)
