package app.core.presentation.dialog

/** A helper that the tutorial screen holds and does not use. */
class SearchDialog
