/*
 * Extends ExoPlayer's PlayerView with a stored PlayerListener and with ON_STOP and ON_DESTROY
 * handlers. Those handlers are called only if the view is added as an observer to a Lifecycle.
 */
package com.privalio.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.PlayerView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class PrivalioPlayerView extends PlayerView implements LifecycleObserver {

    public interface PlayerListener {
    }

    /**
     * Set through setPrivalioPlayerListener; PlayerListener declares no methods.
     */
    public PrivalioPlayerView.PlayerListener playerListener;

    protected PrivalioPlayerView() {
        super(null, null);
    }

    public PrivalioPlayerView(Context context) {
        super(context);
    }

    public PrivalioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestory() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onStop() {
    }

    public void setPrivalioPlayerListener(PlayerListener playerListener){
        this.playerListener = playerListener;
    }

    public void setVolume(float volumeLevel) {

    }
}
