/*
 * Selects which icon the shop page shows for navigation.
 */
package app.zenneria.presentation.shopdetail;

/** The shop page's navigation icon: a back arrow, or a close (X) icon. */
public enum NavigationStyle {
    BLACK_ARROW, BLACK_X
}
