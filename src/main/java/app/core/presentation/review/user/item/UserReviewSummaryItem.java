/*
 * An immutable row value. UserReviewPresenter fills it with a null photo URL, the member's grade
 * as level, the shown nickname and the total count.
 */
package app.core.presentation.review.user.item;

import com.privalio.presentation.model.ListItem;

/** The list's first row: the writer's photo, level, nickname and how many reviews they wrote. */
public class UserReviewSummaryItem implements ListItem {

    public final String photoUrl;
    public final String level;
    public final String nickname;
    public final int reviewCount;

    public UserReviewSummaryItem(String photoUrl, String level, String nickname, int reviewCount) {
        this.photoUrl = photoUrl;
        this.level = level;
        this.nickname = nickname;
        this.reviewCount = reviewCount;
    }
}
