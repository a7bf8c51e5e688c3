/*
 * Enum of the toolbar variants a web screen can be configured with; its declaration order is part
 * of its contract.
 */
package app.core.presentation.web;

/**
 * The toolbar of a web screen. The web screens switch on the ordinal: 0 hides the toolbar,
 * 1 shows a back arrow, 2 and 3 a close (X) icon, 4 an empty icon; keep this order.
 */
public enum ToolbarStyle {
    NONE,
    ONLY_ARROW,
    ONLY_X,
    X_WITH_MENU,
    ONLY_EMPTY
}
