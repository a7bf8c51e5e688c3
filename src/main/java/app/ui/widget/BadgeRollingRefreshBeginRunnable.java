/*
 * Swaps the header from its text image to the rolling image and starts a roll loop, each finished
 * roll loading the header's next image and rolling again.
 */
package app.ui.widget;

import com.privalio.widget.BadgeRollingHeaderView;

/** A refresh began: the header rolls badge after badge until the refresh completes. */
public class BadgeRollingRefreshBeginRunnable implements Runnable {

    private final BadgeRollingHeaderView header;

    public BadgeRollingRefreshBeginRunnable(BadgeRollingHeaderView header) {
        this.header = header;
    }

    @Override
    public void run() {
        header.letMeGoTextImageView.setAlpha(0f);
        header.rollingImageView.setAlpha(1f);
        // This listener re-arms every roll, so the loop goes on until another listener takes its
        // place.
        header.rollingImageView.setOnAnimatorEndListener(() -> {
            header.rollingImageView.setImageResource(header.nextImageResource());
            header.rollingImageView.roll();
        });
        header.rollingImageView.roll();
    }
}
