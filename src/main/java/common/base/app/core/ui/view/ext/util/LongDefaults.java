package common.base.app.core.ui.view.ext.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/** View helpers of the mart widgets: dp sizes, colours, and buttons that repeat while held. */
public final class LongDefaults {

    /** Held down longer than this, a repeat button starts repeating. */
    public static final long REPEAT_START_MS = 400;
    /** Then it repeats at this interval while held. */
    public static final long REPEAT_INTERVAL_MS = 100;

    private LongDefaults() {
    }

    public static int dpToPx(float dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int resolveColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * A tap runs listener once; held down, it runs after REPEAT_START_MS and then every
     * REPEAT_INTERVAL_MS until released, and the release adds no click. A disabled view does nothing.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setOnRepeatClickListener(View view, View.OnClickListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        boolean[] repeated = {false};
        Runnable repeat = new Runnable() {
            @Override
            public void run() {
                if (view.isEnabled() && view.isPressed()) {
                    repeated[0] = true;
                    listener.onClick(view);
                    handler.postDelayed(this, REPEAT_INTERVAL_MS);
                }
            }
        };
        view.setOnClickListener(listener);
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    repeated[0] = false;
                    handler.postDelayed(repeat, REPEAT_START_MS);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handler.removeCallbacks(repeat);
                    if (repeated[0] && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        // the repeats were the hold's clicks: the release only lets go of the view
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        v.onTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        });
    }
}
