package core.app.presentation.ui.home

import java.io.Serializable

/** What the home screen is opened for besides its tab: a category to show first (its code), if any. */
data class HomeArgument(val categoryCode: String? = null) : Serializable
