package app.lib.design.component.common.dialog.model

/** A line of text in a list dialog. */
class TextModel(val text: String)

/** Empty space of [heightDp] in a list dialog. */
class SpaceModel(val heightDp: Int)

/** A password field in a list dialog; [text] follows what is typed. */
class PasswordInputModel(val hint: String, var text: String, val inputType: Int, val maxLength: Int)
