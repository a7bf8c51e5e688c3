/*
 * Maps each shop list kind to the fixed code string it is stored and requested under; getCode and
 * getValue both return that string.
 */
package app.core.type;

/**
 * The kinds of shop lists (display groups): each names its list options and its lists on the back
 * end by its code.
 */
public enum ShopType {
    PRIVALIO("PRIVALIO"),
    RIDERS("RIDERS"),
    SEARCH("SEARCH"),
    /**
     * The code differs from the constant's name here, so callers must read it through getCode or
     * getValue, never name().
     */
    PRIVALIO_ONE("PRIVALIO_ONE_HOME");

    private final String code;

    ShopType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /** The same as {@link #getCode()}. */
    public String getValue() {
        return code;
    }
}
