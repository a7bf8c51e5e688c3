/*
 * Binds one essential option to a row's click; a tap passes that option to the listener, and with
 * a null listener the tap does nothing.
 */
package app.order.menu.option.click;

import android.view.View;

import app.order.menu.listener.OptionSelectionListener;
import app.order.menu.option.model.OptionItem;

/** A tap on an essential option's circle. */
public class EssentialOptionClickListener implements View.OnClickListener {
    public final OptionSelectionListener listener;
    public final OptionItem optionItem;

    public EssentialOptionClickListener(OptionSelectionListener listener, OptionItem optionItem) {
        this.listener = listener;
        this.optionItem = optionItem;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onEssentialOptionClick(optionItem);
        }
    }
}
