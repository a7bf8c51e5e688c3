/*
 * Draws the scanner overlay: a mask outside the framing rectangle, plus candidate QR points mapped
 * from camera-preview coordinates onto that frame. Each onDraw draws the points gathered since the
 * previous frame as small faint dots and the previous frame's points as larger, stronger dots. It
 * then schedules a redraw of just the frame area 80 ms later, so the overlay keeps updating while
 * both the frame and the preview size are known.
 */
package com.zenneria.presentation.qr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ZenneRiaViewfinderView extends ViewfinderView {

    public ZenneRiaViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // refreshSizes sets framingRect and previewSize. Nothing is drawn until both are
        // non-null.
        refreshSizes();
        Rect frame = this.framingRect;
        Size previewFrame = this.previewSize;
        if(frame != null && previewFrame != null) {
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            // Four rectangles cover everything outside the frame: the full-width band above it,
            // the strips to its left and right, and the full-width band below. The right and
            // bottom pieces start one pixel past the frame edge, so the frame's own edge pixels
            // stay unmasked.
            this.paint.setColor(maskColor);
            canvas.drawRect(0.0F, 0.0F, (float)width, (float)frame.top, this.paint);
            canvas.drawRect(0.0F, (float)frame.top, (float)frame.left, (float)(frame.bottom + 1), this.paint);
            canvas.drawRect((float)(frame.right + 1), (float)frame.top, (float)width, (float)(frame.bottom + 1), this.paint);
            canvas.drawRect(0.0F, (float)(frame.bottom + 1), (float)width, (float)height, this.paint);
            this.paint.setColor(laserColor);
            this.paint.setAlpha(SCANNER_ALPHA[this.scannerAlpha]);
            // The index advances one step per draw and wraps to 0 after the last entry of
            // SCANNER_ALPHA.
            this.scannerAlpha = (this.scannerAlpha + 1) % SCANNER_ALPHA.length;

            // Points arrive in preview coordinates, and scaling maps them onto the frame. For
            // example, a 600-pixel-wide frame over a 1200-pixel-wide preview gives scaleX 0.5, so
            // a point at x 400 is drawn at frame.left + 200.
            float scaleX = (float)frame.width() / (float)previewFrame.width;
            float scaleY = (float)frame.height() / (float)previewFrame.height;
            int frameLeft = frame.left;
            int frameTop = frame.top;

            Collection<ResultPoint> currentPossible;
            Collection<ResultPoint> currentLast;
            if(!possibleResultPoints.isEmpty()) {
                currentPossible = possibleResultPoints;
                this.paint.setAlpha(80);
                this.paint.setColor(resultPointColor);
                Iterator<ResultPoint> possibleIterator = currentPossible.iterator();

                while(possibleIterator.hasNext()) {
                    ResultPoint possible = possibleIterator.next();
                    canvas.drawCircle((float)((int)(possible.getX() * scaleX) + frameLeft), (float)((int)(possible.getY() * scaleY) + frameTop), 3.0F, this.paint);
                }

                // Cleared after drawing, so each point appears in this small faint style for one
                // frame only.
                possibleResultPoints.clear();
            }

            if(!lastPossibleResultPoints.isEmpty()) {
                currentLast = lastPossibleResultPoints;
                this.paint.setAlpha(160);
                this.paint.setColor(resultPointColor);
                Iterator<ResultPoint> lastIterator = currentLast.iterator();

                while(lastIterator.hasNext()) {
                    ResultPoint last = lastIterator.next();
                    canvas.drawCircle((float)((int)(last.getX() * scaleX) + frameLeft), (float)((int)(last.getY() * scaleY) + frameTop), 6.0F, this.paint);
                }

                // Swap the point lists and clear the one that becomes the "last" list
                List<ResultPoint> temp = lastPossibleResultPoints;
                // After the swap the two lists trade roles, and the list now named
                // lastPossibleResultPoints is emptied.
                lastPossibleResultPoints = possibleResultPoints;
                possibleResultPoints = temp;
                lastPossibleResultPoints.clear();
            }

            // The 6-pixel margin matches the radius of the larger dots, so dots drawn on the frame
            // edge are included in the repainted area.
            postInvalidateDelayed(80L, frame.left - 6, frame.top - 6, frame.right + 6, frame.bottom + 6);
        }
    }
}
