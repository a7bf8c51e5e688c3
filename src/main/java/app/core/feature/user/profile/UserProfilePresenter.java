/*
 * Runs the profile screen's server calls on the thread executor's scheduler and delivers the
 * answers on the post-execution scheduler. Every subscription goes into one CompositeDisposable
 * that destroy clears. Every member answer passes through accept, which keeps a success as
 * userInfo and its level code in preferences, and shows the server's message for a refusal. init
 * has to run first: getUserInfo, isPhoneCertified and loadMarketingSettings read the member it
 * loads, and loggedOut sets that member back to null.
 */
package app.core.feature.user.profile;

import com.privalio.constant.RequestCodes;
import com.privalio.data.model.user.UserInfo;
import com.privalio.data.repository.UserRepository;
import com.privalio.domain.executor.PostExecutionThread;
import com.privalio.domain.executor.ThreadExecutor;
import com.renrinex.R;

import java.io.File;

import app.core.common.error.ErrorHandler;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.core.storage.UserPreferences;
import app.core.util.UserManager;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * The profile screen's work: loads the signed-in member from the server, saves the changed
 * nickname, phone number, password and photo, the marketing agreements, and logs out.
 */
public class UserProfilePresenter {

    /**
     * Event types for saveMarketingAgreement; they also choose which switch's new state the
     * confirmation reports.
     */
    public static final String MARKETING_MAIL = "EMAIL";
    public static final String MARKETING_SMS = "SMS";

    private final UserProfileView view;
    private final UserRepository repository;
    private final UserManager userManager;
    private final UserPreferences userPreferences;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final ErrorHandler errorHandler;
    /**
     * Holds every running request. clear in destroy drops them, so no answer reaches a screen that
     * is gone, and the container can still take new ones afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Written only by accept and loggedOut, and its marketing flags are updated by
     * saveMarketingAgreement's answer, all on the post-execution scheduler.
     */
    private UserInfo userInfo;

    public UserProfilePresenter(UserProfileView view, UserRepository repository, UserManager userManager, UserPreferences userPreferences,
                                ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ErrorHandler errorHandler) {
        this.view = view;
        this.repository = repository;
        this.userManager = userManager;
        this.userPreferences = userPreferences;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.errorHandler = errorHandler;
    }

    /** The member as last loaded, or null before the first answer (and after logout). */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** A member's kept phone number is a certified one. */
    public boolean isPhoneCertified() {
        // A null or empty number counts as uncertified, and so does having no member loaded.
        return userInfo != null && !ViewUtils.isEmpty(userInfo.phoneNumber);
    }

    /** Loads the member, then sets up and fills the screen. */
    public void init() {
        // Loading is hidden on both outcomes: in the answer below, and in call's error handler.
        view.showLoading();
        call(repository.getUser(), info -> {
            view.hideLoading();
            // A refusal stops here, so the screen is not set up and the save is not made
            // clickable.
            if (!accept(info)) {
                return;
            }
            view.saveUserInfo(info);
            view.init();
            view.updateProfileView();
            // The save turns on only after a successful first load; ToolbarMenuTextClickListener
            // also returns early while getUserInfo is null.
            view.setMenuTextClickable(true);
        });
    }

    /** Loads the member again and fills the screen. */
    public void refreshUserInfo() {
        // No loading indicator is shown for this reload, yet a failure still calls hideLoading
        // through call's error handler.
        call(repository.getUser(), info -> {
            if (accept(info)) {
                view.saveUserInfo(info);
                view.updateProfileView();
            }
        });
    }

    /** Sets the marketing switches from the loaded member (before their listeners are attached). */
    public void loadMarketingSettings() {
        if (userInfo == null) {
            return;
        }
        // Only the exact string "Y" checks a switch; "N", null or any other value unchecks it. The
        // switches are set before their listeners exist because setChecked fires an attached
        // OnCheckedChangeListener, which would send a save.
        view.setMarketingMailChecked("Y".equals(userInfo.receiveEmailYn));
        view.setMarketingSmsChecked("Y".equals(userInfo.receiveSmsYn));
    }

    /** Saves both marketing agreements; [eventType] names the switch that changed. */
    public void saveMarketingAgreement(String eventType, boolean mail, boolean sms) {
        // Result code 1 is success. Any other code shows the server's text or the generic failure,
        // and userInfo keeps its old flags.
        call(repository.saveMarketingAgreement(eventType, mail, sms), result -> {
            if (result.getResultCode() != 1) {
                view.showMessageDialog(messageOf(result.getErrorMessage()));
                return;
            }
            // Copies the saved states into the kept member as "Y" or "N", so a later
            // loadMarketingSettings shows them without reloading the member.
            if (userInfo != null) {
                userInfo.receiveEmailYn = mail ? "Y" : "N";
                userInfo.receiveSmsYn = sms ? "Y" : "N";
            }
            // Example: eventType SMS with mail true and sms false reports the SMS refusal,
            // whatever the mail switch shows.
            boolean agreed = MARKETING_MAIL.equals(eventType) ? mail : sms;
            // The agreed date from the answer is formatted into the date string under the title.
            view.showTitleMessage(agreed ? R.string.marketing_agreement_accepted : R.string.marketing_agreement_refused,
                    ViewUtils.getString(R.string.marketing_agreement_date, result.getAgreedDate()));
        });
    }

    /** Sends the changed profile; an empty password keeps the current one, a null photo the current photo. */
    public void updateProfile(String nickname, String password, String phoneNumber, File photo) {
        // The save is turned off while the request runs, so a second tap cannot send the profile
        // twice; both outcomes below turn it back on.
        view.showProgress();
        view.setMenuTextClickable(false);
        // Not sent through call, because this request uses the progress indicator and must
        // re-enable the save on failure, while call's error path only hides loading.
        disposables.add(repository.updateProfile(nickname, password, phoneNumber, photo)
                .subscribeOn(threadExecutor.getScheduler())
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(info -> {
                    view.hideProgress();
                    view.setMenuTextClickable(true);
                    if (!accept(info)) {
                        return;
                    }
                    // Only a successful answer updates the locally kept nickname and image url,
                    // and it takes them from the server's answer rather than from the values that
                    // were sent.
                    userManager.saveProfile(info.nickname, info.profileImageUrl);
                    view.onProfileUpdated();
                }, e -> {
                    view.hideProgress();
                    view.setMenuTextClickable(true);
                    // The failure is handed to errorHandler, with showMessageDialog as the way to
                    // report it.
                    errorHandler.handle(e, view::showMessageDialog);
                }));
    }

    /** After a saved change: tells the opening screen (the drawer) the member changed and shows the member again. */
    public void completeProfileUpdate() {
        // The result code is set before the reload starts, so it stays in place even if the reload
        // fails.
        view.setResult(RequestCodes.UpdateRequest.UpdateResult.UPDATE_MEMBER_INFO.getValue());
        view.requestUserInfo();
    }

    /** Logs out on the server and on this device, then closes the screen with the logout result. */
    public void logout() {
        view.showProgress();
        // Both outcomes end in loggedOut, so a failed server logout still clears the member on
        // this device and closes the screen.
        disposables.add(repository.logout()
                .subscribeOn(threadExecutor.getScheduler())
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(result -> loggedOut(), e -> loggedOut()));
    }

    private void loggedOut() {
        view.hideProgress();
        userManager.logout();
        // Cleared so that getUserInfo reports no member and isPhoneCertified gives false from now
        // on; finish comes last because it ends the screen.
        userInfo = null;
        view.clearCookies();
        view.setLogoutResult();
        view.finish();
    }

    public void destroy() {
        // clear rather than dispose, so the same container could still take requests started
        // afterwards.
        disposables.clear();
    }

    /** Keeps a member the server answered; a refusal is shown instead. */
    private boolean accept(UserInfo info) {
        // 1 is the success code; any other code leaves userInfo as it was.
        if (info.resultCode != 1) {
            view.showMessageDialog(messageOf(info.errorMessage));
            return false;
        }
        userInfo = info;
        // A null level code keeps whatever level is already in preferences.
        if (info.levelCode != null) {
            userPreferences.setLevelCode(info.levelCode);
        }
        return true;
    }

    private static String messageOf(String serverMessage) {
        // Null or empty server text falls back to the generic request-failed string.
        return ViewUtils.isEmpty(serverMessage) ? ViewUtils.getString(R.string.error_request_failed) : serverMessage;
    }

    /**
     * The shared path for requests whose failure should hide the loading indicator. The answer
     * consumer runs on the post-execution scheduler.
     */
    private <T> void call(Single<T> request, Consumer<T> onAnswer) {
        disposables.add(request
                .subscribeOn(threadExecutor.getScheduler())
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(onAnswer, e -> {
                    view.hideLoading();
                    errorHandler.handle(e, view::showMessageDialog);
                }));
    }
}
