package com.lantatia.presentation.base

/** A row or cell that a mart list shows. */
interface UiModel
