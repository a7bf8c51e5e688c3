/*
 * Builds the dialog's whole layout in code, in the constructor, from an AlertDialogConfig that
 * stays reachable through the public config field. The views stack in a white vertical column:
 * image, title, message and sub-text, then a row of buttons. Only the message and the positive
 * button are always present. The image and the negative button depend on non-zero resource ids,
 * and the title and sub-text depend on non-null text. Every button calls its listener with this
 * dialog and the matching DialogInterface constant, then dismisses.
 */
package app.common.design.component.dialog.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A popup with an image, a message, an optional title and sub-text, and two buttons (their listeners, then it closes). */
public class ConfigDialog extends Dialog {

    public final AlertDialogConfig config;

    /**
     * Immutable settings whose int fields are resource ids; a 0 in imageRes or negativeText leaves
     * that view out.
     */
    public static class AlertDialogConfig {
        public final int imageRes;
        public final int messageRes;
        public final int positiveText;
        public final int negativeText;
        public final CharSequence title;
        public final CharSequence subText;
        public final DialogInterface.OnClickListener positiveListener;
        public final DialogInterface.OnClickListener negativeListener;

        public AlertDialogConfig(int imageRes, int messageRes, int positiveText, int negativeText, CharSequence title, CharSequence subText,
                                 DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
            this.imageRes = imageRes;
            this.messageRes = messageRes;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.title = title;
            this.subText = subText;
            this.positiveListener = positiveListener;
            this.negativeListener = negativeListener;
        }
    }

    public ConfigDialog(Context context, AlertDialogConfig config) {
        super(context);
        this.config = config;
        // Has to run before setContentView, which the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        // Twenty density-independent pixels, truncated: at density 1.5 the padding is 30 px on
        // every side.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        if (config.imageRes != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(config.imageRes);
            root.addView(image);
        }
        if (config.title != null) {
            root.addView(text(context, config.title));
        }
        root.addView(text(context, context.getText(config.messageRes)));
        if (config.subText != null) {
            root.addView(text(context, config.subText));
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The negative button goes in first, so it sits to the left of the positive one.
        if (config.negativeText != 0) {
            buttons.addView(button(context, config.negativeText, config.negativeListener, DialogInterface.BUTTON_NEGATIVE));
        }
        buttons.addView(button(context, config.positiveText, config.positiveListener, DialogInterface.BUTTON_POSITIVE));
        root.addView(buttons);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Clears the window's own background so that only the white column shows.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static TextView text(Context context, CharSequence s) {
        TextView view = new TextView(context);
        view.setText(s);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private Button button(Context context, int text, DialogInterface.OnClickListener listener, int which) {
        Button button = new Button(context);
        button.setText(text);
        // Zero width with weight 1 makes the buttons split the row evenly, and a lone positive
        // button fills it.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // The listener runs before dismiss, so it still sees the dialog showing. A null listener
        // only closes the dialog.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, which);
            }
            dismiss();
        });
        return button;
    }
}
