/*
 * Maps a code string to its enum constant by an exact, case-sensitive match on value.
 */
package core.app.type

/** Which terms the terms screen shows, by the code it is sent in [core.app.model.ScreenData]. */
enum class ScreenType(val value: String) {
    TERMS("TERMS"),
    LOCATION("LOCATION"),
    PRIVACY("PRIVACY"),
    MARKETING("MARKETING");

    /**
     * A null, unknown or differently cased code, such as "terms", gives TERMS.
     */
    companion object {
        /** The type of [value]; TERMS when no type has it. */
        @JvmStatic
        fun of(value: String?): ScreenType = values().firstOrNull { it.value == value } ?: TERMS
    }
}
