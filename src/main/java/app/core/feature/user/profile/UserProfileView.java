/*
 * The interface the presenter drives the screen through, so the presenter never touches widgets
 * itself. UserProfileInjector passes UserProfileActivity as this view.
 */
package app.core.feature.user.profile;

import com.privalio.data.model.user.UserInfo;

/** The profile screen as its presenter drives it. */
public interface UserProfileView {

    void init();

    void saveUserInfo(UserInfo userInfo);

    void updateProfileView();

    void requestUserInfo();

    void onProfileUpdated();

    void setMarketingMailChecked(boolean receiveYn);

    void setMarketingSmsChecked(boolean receiveYn);

    void setMenuTextClickable(boolean clickable);

    void setLogoutResult();

    void setUnregistered(boolean unregistered);

    void setResult(int resultCode);

    void clearCookies();

    void showMessageDialog(String message);

    void showTitleMessage(int title, String message);

    void showTitleDialog(int title, String message);

    /**
     * There are two indicators: progress for the profile save and logout, and loading for the
     * first member load. The presenter pairs each show with its own hide.
     */
    void showProgress();

    void hideProgress();

    void showLoading();

    void hideLoading();

    boolean isDestroyed();

    void finish();
}
