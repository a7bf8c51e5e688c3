/*
 * Copies each touch event onto the pressed state of the holder's camera image, so a drawable that
 * depends on state can show the press.
 */
package app.core.presentation.ui.gallery.adapter.listener;

import android.view.MotionEvent;
import android.view.View;

import com.privalio.presentation.ui.grallery.adapter.delegate.GalleryCameraAdapterDelegate;

/** Shows the camera tile pressed while a finger is on it; the tap itself goes on to the tile's click. */
public class CameraTouchListener implements View.OnTouchListener {

    private final GalleryCameraAdapterDelegate delegate;
    private final GalleryCameraAdapterDelegate.ViewHolder holder;

    public CameraTouchListener(GalleryCameraAdapterDelegate delegate, GalleryCameraAdapterDelegate.ViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // Only DOWN and MOVE set it pressed; UP, CANCEL and every other action clear it.
        holder.cameraImageView.setPressed(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
        // Returning false leaves the event unconsumed, so the tile's click listener still fires.
        return false;
    }
}
