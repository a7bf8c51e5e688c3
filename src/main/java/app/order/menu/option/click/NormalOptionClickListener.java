/*
 * Binds one optional option to its row, together with the view holder and resources needed to
 * redraw the check image.
 */
package app.order.menu.option.click;

import android.content.res.Resources;
import android.view.View;

import app.order.menu.listener.OptionSelectionListener;
import app.order.menu.option.model.NormalOption;

import com.zenneria.presentation.menu.adapter.ZenneRiaMenuNormalOptionAdapterDelegate;

/** A tap on an optional option's row: the listener decides, then the check image follows the option's state. */
public class NormalOptionClickListener implements View.OnClickListener {
    public final ZenneRiaMenuNormalOptionAdapterDelegate.ViewHolder viewHolder;
    public final OptionSelectionListener listener;
    public final NormalOption normalOption;
    public final Resources resources;

    public NormalOptionClickListener(ZenneRiaMenuNormalOptionAdapterDelegate.ViewHolder viewHolder,
                                     OptionSelectionListener listener, NormalOption normalOption, Resources resources) {
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.normalOption = normalOption;
        this.resources = resources;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onNormalOptionClick(normalOption);
        }
        // Runs after the listener, so the image reflects any change the listener made to the
        // option; with a null listener it redraws the unchanged state.
        viewHolder.bindCheckImage(normalOption, resources);
    }
}
