/*
 * Wraps UserApiClient for the sign-up. Every call passes through onMain, which runs it on
 * DataProvider's background scheduler and delivers it on the UI scheduler, so callers such as
 * SignUpPresenter can touch views in their callbacks. The no-argument constructor builds the
 * client with ApiClient.create; the other accepts any UserApiClient.
 */
package app.core.presentation.ui.user.signup;

import com.privalio.data.model.CommonResult;
import com.privalio.data.model.user.EmailIdCheck;
import com.privalio.data.model.user.IdList;
import com.privalio.data.model.user.NicknameCheck;
import com.privalio.data.model.user.RegistrationCheck;
import com.privalio.data.model.user.SignUpResult;
import com.privalio.data.network.ApiClient;
import com.privalio.data.network.UserApiClient;
import com.privalio.data.provider.DataProvider;

import java.util.List;

import io.reactivex.Single;

/**
 * The sign-up's calls to the member API (UserApiClient, mem2/*): each answers on the main thread.
 */
public class SignUpRepository {

    private final UserApiClient api;

    public SignUpRepository() {
        this(ApiClient.create(UserApiClient.class));
    }

    public SignUpRepository(UserApiClient api) {
        this.api = api;
    }

    public Single<EmailIdCheck> checkEmailId(String emailId) {
        return onMain(api.checkEmailId(emailId));
    }

    public Single<NicknameCheck> checkNickname(String nickname) {
        return onMain(api.checkNickname(nickname));
    }

    public Single<RegistrationCheck> checkMobile(String mobileNo) {
        return onMain(api.checkUserSignUpAvailable(mobileNo));
    }

    public Single<IdList> privalioIds(String mobileNo) {
        return onMain(api.privalioIdList(mobileNo));
    }

    public Single<CommonResult> sendAuthNumber(String mobileNo) {
        // The second argument is always an empty string here.
        return onMain(api.getAuthNumber(mobileNo, ""));
    }

    public Single<CommonResult> checkAuthNumber(String authNumber, String mobileNo) {
        // The three trailing arguments are always empty strings here.
        return onMain(api.checkAuthNumber(authNumber, mobileNo, "", "", ""));
    }

    public Single<SignUpResult> signUp(String id, String password, String nickname, String mobileNo, String certNo,
                                       List<String> agreements) {
        // The id fills both the first and the third parameter of api.signUp; the agreements list
        // is passed as given.
        return onMain(api.signUp(id, password, id, nickname, mobileNo, certNo, agreements));
    }

    private static <T> Single<T> onMain(Single<T> call) {
        // subscribeOn chooses where the request runs wherever it sits in the chain; observeOn
        // moves the result and any error to the UI scheduler.
        return call.subscribeOn(DataProvider.backgroundScheduler()).observeOn(DataProvider.uiScheduler());
    }
}
