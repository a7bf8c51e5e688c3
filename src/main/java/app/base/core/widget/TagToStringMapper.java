/*
 * Maps a tag to its shown text by putting "#" in front of its name, so a tag named sale becomes
 * "#sale", and a null name gives "#null".
 */
package app.base.core.widget;

import app.base.core.presentation.model.tag.TagModel;
import io.reactivex.functions.Function;

/** One tag of a {@code TagTextView} as it is shown: "#" and its name. */
public final class TagToStringMapper implements Function<TagModel, String> {
    public static final TagToStringMapper INSTANCE = new TagToStringMapper();

    @Override
    public String apply(TagModel tag) {
        return "#" + tag.getName();
    }
}
