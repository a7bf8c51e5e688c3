/*
 * Routes option taps from the list delegates to the presenter, fetching the presenter from the
 * view on every tap.
 */
package module.smartorder.ui.menu;

import app.order.menu.listener.OptionSelectionListener;
import app.order.menu.option.model.NormalOption;
import app.order.menu.option.model.OptionGroup;
import app.order.menu.option.model.OptionItem;


/** Hands taps on the menu's options to the screen's presenter. */
public class OptionGroupListener implements OptionSelectionListener {
    public final MenuDetailView view;

    public OptionGroupListener(MenuDetailView view) {
        this.view = view;
    }

    /**
     * Taps on essential groups go to selectEssentialOption and taps on optional rows go to
     * toggleNormalOption; the cast fails unless the view's presenter is a MenuDetailPresenter.
     */
    public void onOptionSelected(OptionGroup optionGroup, OptionItem optionItem) {
        ((MenuDetailPresenter) view.getPresenter()).selectEssentialOption(optionGroup, optionItem);
    }

    @Override
    public void onNormalOptionClick(NormalOption normalOption) {
        ((MenuDetailPresenter) view.getPresenter()).toggleNormalOption(normalOption);
    }
}
