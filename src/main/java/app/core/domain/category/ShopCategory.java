/*
 * Carries one shop category between screens as a Serializable value and decides equality only by
 * code. Two categories with different ids or names but the same code therefore collapse into one
 * in sets and maps. The two-argument constructor reuses the code as the list code and the name as
 * the tab label, with id 0.
 */
package app.core.domain.category;

import java.io.Serializable;

/**
 * A category of shops as the shop lists show it: id, code, name, the code the list API takes and
 * the category shown on the tab. Two categories are the same when their codes are.
 */
public class ShopCategory implements Serializable {

    private final int id;
    public final String code;
    public final String name;
    public final String categoryCode;
    public final String displayCategory;

    public ShopCategory(int id, String code, String name, String categoryCode, String displayCategory) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.categoryCode = categoryCode;
        this.displayCategory = displayCategory;
    }

    public ShopCategory(String code, String name) {
        this(0, code, name, code, name);
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShopCategory)) {
            return false;
        }
        String otherCode = ((ShopCategory) other).code;
        // Two null codes count as equal, and hashCode gives 0 for a null code to match.
        return code == null ? otherCode == null : code.equals(otherCode);
    }

    @Override
    public int hashCode() {
        return code == null ? 0 : code.hashCode();
    }

    @Override
    public String toString() {
        // Returns the name, so wherever the category is turned into text it shows as its label.
        return name;
    }
}
