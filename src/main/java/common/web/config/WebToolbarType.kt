package common.web.config

import app.core.presentation.web.ToolbarStyle

/** The web screens' toolbar styles under the name the mart screens give them. */
typealias WebToolbarType = ToolbarStyle
