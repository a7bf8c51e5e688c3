/*
 * Holds one menu entry named in a review: its name, whether it is marked good, and a comment. All
 * three are fixed at construction.
 */
package app.core.presentation.ui.review.model;

/** A menu the writer named in the review: recommended (isGood, with a comment) or only ordered. */
public class ReviewMenu {

    public final String name;
    public final boolean isGood;
    public final String comment;

    public ReviewMenu(String name, boolean isGood, String comment) {
        this.name = name;
        this.isGood = isGood;
        this.comment = comment;
    }
}
