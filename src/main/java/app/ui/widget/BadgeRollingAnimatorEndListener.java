/*
 * Feeds the header's rolling image one queued resource per finished roll, removing each from the
 * list it was given, so each image shows once.
 */
package app.ui.widget;

import com.privalio.widget.BadgeRollingHeaderView;
import com.privalio.widget.RollingImageView;

import java.util.List;

/** The refresh completed: the header rolls through the given images and settles on the last. */
public class BadgeRollingAnimatorEndListener implements RollingImageView.OnAnimatorEndListener {

    private final BadgeRollingHeaderView header;
    private final List<Integer> targetImages;

    public BadgeRollingAnimatorEndListener(BadgeRollingHeaderView header, List<Integer> targetImages) {
        this.header = header;
        this.targetImages = targetImages;
    }

    @Override
    public void onAnimatorEnd() {
        if (targetImages.isEmpty()) {
            return;
        }
        header.rollingImageView.setImageResource(targetImages.remove(0));
        // roll gets true only for the last image, when the list has just emptied; once empty, a
        // later end does nothing.
        header.rollingImageView.roll(targetImages.isEmpty());
    }
}
