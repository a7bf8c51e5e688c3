package core.app.model

import java.io.Serializable

/** The "extraData" extra of the terms screen: the code of the terms it shows. */
data class ScreenData(val type: String) : Serializable
