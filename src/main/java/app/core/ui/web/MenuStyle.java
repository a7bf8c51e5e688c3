/*
 * Picks one of two toolbar menu styles: DEFAULT or NONE.
 */
package app.core.ui.web;

/** The menu of a web screen's toolbar. */
public enum MenuStyle {
    DEFAULT, NONE
}
