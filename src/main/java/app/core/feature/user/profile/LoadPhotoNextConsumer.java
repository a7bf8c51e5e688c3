/*
 * An RxJava consumer that stores each emitted file in the screen's photoFile. The toolbar's save
 * later passes that field to updateProfile as the photo to upload.
 */
package app.core.feature.user.profile;

import com.privalio.ui.user.profile.UserProfileActivity;

import java.io.File;

import io.reactivex.functions.Consumer;

/** Keeps the copied photo as the one to show and to send with the next save. */
public final class LoadPhotoNextConsumer implements Consumer<File> {

    private final UserProfileActivity activity;

    public LoadPhotoNextConsumer(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(File file) {
        activity.photoFile = file;
    }
}
