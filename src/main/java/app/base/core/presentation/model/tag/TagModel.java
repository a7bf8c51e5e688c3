/*
 * Holds one tag's name; getName and toString both return it unchanged, so the tag prints as its
 * bare name.
 */
package app.base.core.presentation.model.tag;

/** A theme tag of a shop or curation, shown by {@code TagTextView}. */
public class TagModel {
    private final String name;

    public TagModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
