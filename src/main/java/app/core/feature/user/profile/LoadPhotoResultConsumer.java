/*
 * A consumer run with the copied photo file that does not read the file itself. It asks the screen
 * to reload the profile image and makes the toolbar's save clickable, so the new photo can be
 * sent.
 */
package app.core.feature.user.profile;

import com.privalio.ui.user.profile.UserProfileActivity;

import java.io.File;

import io.reactivex.functions.Consumer;

/** Shows the new photo (on the main thread); it is saved with the toolbar's save. */
public final class LoadPhotoResultConsumer implements Consumer<File> {

    private final UserProfileActivity activity;

    public LoadPhotoResultConsumer(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(File file) {
        activity.loadProfileImage();
        activity.setMenuTextClickable(true);
    }
}
