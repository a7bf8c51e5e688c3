package module.smartorder.ui.menu;

import app.order.menu.listener.OptionSelectionListener;
import app.order.menu.option.model.NormalOption;
import app.order.menu.option.model.OptionGroup;
import app.order.menu.option.model.OptionItem;

import com.zenneria.presentation.menu.ZenneRiaShopMenuDetailActivity;

/** Hands taps on the menu's options to the screen's presenter. */
public class OptionGroupListener implements OptionSelectionListener {
    public final ZenneRiaShopMenuDetailActivity activity;

    public OptionGroupListener(ZenneRiaShopMenuDetailActivity activity) {
        this.activity = activity;
    }

    public void onOptionSelected(OptionGroup optionGroup, OptionItem optionItem) {
        activity.presenter.selectEssentialOption(optionGroup, optionItem);
    }

    @Override
    public void onNormalOptionClick(NormalOption normalOption) {
        activity.presenter.toggleNormalOption(normalOption);
    }
}
