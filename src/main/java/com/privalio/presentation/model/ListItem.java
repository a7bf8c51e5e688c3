package com.privalio.presentation.model;

/** An entry of a list shown by adapter delegates; each delegate claims the item types it draws. */
public interface ListItem {
}
