package com.lantatia.presentation.base

/** A row of a mart screen's list. */
interface ListItemModel

/** Whether a list row's content loaded or failed to. */
enum class ListItemState { LOADED, FAILED }
