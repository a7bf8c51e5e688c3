/*
 * Replays a frame animation on an image view: start() always plays from the first frame, and
 * stop() halts it.
 */
package com.privalio.animation;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

/**
 * Plays the frame animation drawn under the favourite button of the eat-out shop toolbar.
 */
public class FavoriteLineAnimation {
    private final ImageView imageView;
    private final AnimationDrawable drawable;

    public FavoriteLineAnimation(ImageView imageView, AnimationDrawable drawable) {
        this.imageView = imageView;
        this.drawable = drawable;
    }

    public void start() {
        // AnimationDrawable.start does nothing while the animation is running, so it is stopped
        // and rewound to frame 0 first; a second tap therefore restarts the line instead of being
        // ignored.
        drawable.stop();
        drawable.selectDrawable(0);
        imageView.setVisibility(ImageView.VISIBLE);
        drawable.start();
    }

    public void stop() {
        // The view stays visible, showing whichever frame was current.
        drawable.stop();
    }
}
