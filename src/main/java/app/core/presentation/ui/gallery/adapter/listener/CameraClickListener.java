/*
 * Forwards a tap on the camera tile to its delegate's eventListener, which is read when the tap
 * happens; when no listener is set, the tap does nothing.
 */
package app.core.presentation.ui.gallery.adapter.listener;

import android.view.View;

import com.privalio.presentation.ui.grallery.adapter.delegate.GalleryCameraAdapterDelegate;

/** A tap on the camera tile. */
public class CameraClickListener implements View.OnClickListener {

    private final GalleryCameraAdapterDelegate delegate;

    public CameraClickListener(GalleryCameraAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        if (delegate.eventListener != null) {
            delegate.eventListener.onCameraClick();
        }
    }
}
