package app.lib.design.component.common.dialog

/** The colours of a design dialog. */
enum class DialogTheme {
    DEFAULT
}
