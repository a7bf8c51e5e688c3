/*
 * An immutable row of three strings; the value is text, so a time kept as milliseconds must be
 * parsed back to a long before it can be compared.
 */
package app.core.common.db.entity;

/** One kept record of the history database: for a key (a shop number) and a type ("call"), a value (the time in ms). */
public class HistoryEntity {

    public final String key;
    public final String type;
    public final String value;

    public HistoryEntity(String key, String type, String value) {
        this.key = key;
        this.type = type;
        this.value = value;
    }
}
