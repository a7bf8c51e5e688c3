/*
 * A plain injector that fills a profile screen's userManager, userPreferences and presenter, then
 * returns true. Any other target is left untouched and gives false.
 */
package app.core.feature.user.profile;

import com.privalio.data.provider.DataProvider;
import com.privalio.ui.user.profile.UserProfileActivity;

import app.core.common.error.ErrorHandler;
import app.core.storage.UserPreferences;
import app.core.util.UserManager;
import app.di.android.support.PlainInjector;

/** The profile screen's presenter, member and preferences, made in plain code. */
public final class UserProfileInjector implements PlainInjector {

    @Override
    public boolean inject(Object target) {
        if (!(target instanceof UserProfileActivity)) {
            return false;
        }
        UserProfileActivity activity = (UserProfileActivity) target;
        // Both objects are built on the application context, so they do not hold the activity. The
        // same two instances then go to the presenter, so the screen and the presenter share them.
        activity.userManager = new UserManager(activity.getApplicationContext());
        activity.userPreferences = new UserPreferences(activity.getApplicationContext());
        // This line must come after the two above, because it passes the fields they set; the
        // activity itself serves as the presenter's view.
        activity.presenter = new UserProfilePresenter(activity, DataProvider.provideUserRepository(), activity.userManager,
                activity.userPreferences, DataProvider.getThreadExecutor(), DataProvider.getPostExecutionThread(), new ErrorHandler());
        return true;
    }
}
