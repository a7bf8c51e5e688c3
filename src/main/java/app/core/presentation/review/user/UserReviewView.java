/*
 * The calls UserReviewPresenter makes on its screen; the presenter always passes true to
 * showFailView and null to showError.
 */
package app.core.presentation.review.user;

import com.privalio.presentation.base.mvp.BaseView;
import com.privalio.presentation.model.ListItem;

import java.util.List;

/** One user's reviews screen, as its presenter sees it. */
public interface UserReviewView extends BaseView {

    void showLoading();

    void hideLoading();

    void showFailView(boolean isNewError);

    void hideFailView();

    void setReviews(List<ListItem> data);

    void appendReviews(List<ListItem> data);

    void scrollToBottom();

    void scrollToBottomIfNeeded();

    /**
     * request carries a photo index from PhotoClickAction and 0 from ReviewActionListener.
     */
    void openReviewDetail(long shopId, long reviewId, int request, String nickname);

    void showEmptyView();

    void openShop(long targetId);

    void showToast(String message);

    void showError(String message);

    void showAlert(String title, String message);
}
