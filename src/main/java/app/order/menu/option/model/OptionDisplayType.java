/*
 * Three drawing choices; each OptionItem carries one in its displayType field.
 */
package app.order.menu.option.model;

/** How an essential option is drawn in its circle: a picture, the name only, or name and price. */
public enum OptionDisplayType {
    IMAGE, PRICE_NAME_ONLY, PRICE_AND_NAME
}
