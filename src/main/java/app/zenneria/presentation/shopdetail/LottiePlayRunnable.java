/*
 * Plays the live photo Lottie animation when run; as a Runnable, the play call can be posted or
 * delayed instead of made at once.
 */
package app.zenneria.presentation.shopdetail;


import com.zenneria.presentation.detail.ZenneRiaShopDetailActivity;

/** Starts the live photo animation. */
public class LottiePlayRunnable implements Runnable {
    public final ZenneRiaShopDetailActivity activity;

    public LottiePlayRunnable(ZenneRiaShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.lottieAnimationViewLivePhoto.playAnimation();
    }
}
