/*
 * The calls LivePhotoPresenter makes on its screen; it checks its reference for null first, so
 * they arrive only while the view is attached.
 */
package app.zenneria.presentation.live;

import com.privalio.presentation.base.mvp.BaseView;

import java.util.List;

/** The menu videos screen as its presenter drives it. */
public interface LivePhotoView extends BaseView {
    void showMenus(List<LivePhotoMenu> menus);

    void showError();

    /**
     * isData is false both on a failed load and on an empty list.
     */
    void hideLoading(boolean isData);

    /** position counts from 1. */
    void showPageIndicator(int position, int total);

    void showConfirmDialog(String message);

    /** Opens the menu page of menuNo in the menu group priceTitle (the order the screen's intent takes them in). */
    void openMenuDetail(long shopNo, String shopName, long menuNo, long priceTitle, String basketUniqueId);

    void finish();
}
