/*
 * The header row model: the presenter shows this one instance as the list's first row and also
 * reads it for the request's sort and photo filter.
 */
package app.client.presentation.ui.shop.detail.contents.review.model;

import app.client.domain.review.ReviewSortType;
import com.privalio.presentation.model.ListItem;

/** The review list's header row: the photo-reviews-only filter and the sort order. */
public class ReviewListFilter implements ListItem, Cloneable {
    public ReviewSortType sortType;
    public boolean photoFilterEnabled;

    public ReviewListFilter(ReviewSortType sortType, boolean photoFilterEnabled) {
        this.sortType = sortType;
        this.photoFilterEnabled = photoFilterEnabled;
    }

    public boolean isPhotoFilterEnabled() {
        return photoFilterEnabled;
    }

    /**
     * Implementing Cloneable lets Object.clone succeed. The copy is shallow: it shares sortType
     * and copies photoFilterEnabled, so changing the copy's flag leaves the shown row untouched.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
