/*
 * Each OptionHeader holds one of these three values in its type field.
 */
package app.order.menu.option.model;

/** A header row's extra text: none, the price, or how many options may be chosen. */
public enum OptionHeaderType {
    TITLE_ONLY, PRICE, OPTION_COUNT_DESCRIPTION
}
