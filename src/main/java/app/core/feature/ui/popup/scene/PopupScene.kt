/*
 * A closed set of three singleton scenes, each carrying its API code. toString gives the code, and
 * fromCode maps a code back, returning null for a null or unknown code.
 */
package app.core.feature.ui.popup.scene

import java.io.Serializable

/**
 * Where an event popup is shown (the event popup screen reads it under "popup_scene"): each scene
 * has the code the popup API takes.
 */
sealed class PopupScene(val code: String) : Serializable {

    object Takeout : PopupScene("TAKEOUT") {
        /**
         * readResolve returns the single instance, so a scene read back from Java serialization
         * still matches by identity in when and == checks.
         */
        private fun readResolve(): Any = Takeout
    }

    object MyPrivalio : PopupScene("MY_PRIVALIO") {
        private fun readResolve(): Any = MyPrivalio
    }

    object ShopDetail : PopupScene("SHOP_DETAIL") {
        private fun readResolve(): Any = ShopDetail
    }

    override fun toString(): String = code

    companion object {
        @JvmField
        val SHOP_DETAIL: PopupScene = ShopDetail

        /** The scene of [code], or null. */
        @JvmStatic
        fun fromCode(code: String?): PopupScene? = listOf(Takeout, MyPrivalio, ShopDetail).firstOrNull { it.code == code }
    }
}
