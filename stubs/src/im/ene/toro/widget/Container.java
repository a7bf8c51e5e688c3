// Stands in for Toro's im.ene.toro.widget.Container (the Toro video list library; no registry here serves it).
package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;

/**
 * A RecyclerView that plays the {@link ToroPlayer} holders it shows: when the list settles, the first holder that
 * wants to play is initialized and played and the others pause; a holder that leaves the window is released.
 */
public class Container extends RecyclerView {

    private ToroPlayer current;

    public Container(@NonNull Context context) {
        super(context);
    }

    public Container(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Container(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            dispatchPlayback();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getScrollState() == SCROLL_STATE_IDLE) {
            dispatchPlayback();
        }
    }

    @Override
    public void onChildDetachedFromWindow(@NonNull View child) {
        super.onChildDetachedFromWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof ToroPlayer) {
            if (holder == current) {
                current = null;
            }
            ((ToroPlayer) holder).pause();
            ((ToroPlayer) holder).release();
        }
    }

    private void dispatchPlayback() {
        boolean playing = false;
        // Holders are taken in child order and getPlayerOrder is never read, while Toro's
        // Container sorts them by that order and lets a PlayerSelector choose which ones play.
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (!(holder instanceof ToroPlayer)) {
                continue;
            }
            ToroPlayer player = (ToroPlayer) holder;
            if (!playing && player.wantsToPlay()) {
                playing = true;
                if (player != current) {
                    if (current != null) {
                        current.pause();
                    }
                    current = player;
                    player.initialize(this, player.getCurrentPlaybackInfo());
                }
                if (!player.isPlaying()) {
                    player.play();
                }
            } else if (player.isPlaying()) {
                player.pause();
            }
        }
    }
}
