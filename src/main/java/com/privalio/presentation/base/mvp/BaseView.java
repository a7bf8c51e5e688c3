package com.privalio.presentation.base.mvp;

/** The view side of a screen's presenter: the activity or fragment that shows its state. */
public interface BaseView {
}
