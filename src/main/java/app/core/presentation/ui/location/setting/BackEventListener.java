/*
 * Answers the back key that the keyboard-aware layout reports by clearing focus from the setting
 * screen's search box. Clearing focus is the whole response to back while the keyboard is up.
 */
package app.core.presentation.ui.location.setting;

import com.privalio.presentation.ui.location.setting.AddressSettingFragment;
import com.privalio.widget.ImeRelativeLayout;

/** The back key while the keyboard is up: the search box lets go of the focus. */
public class BackEventListener implements ImeRelativeLayout.OnBackEventListener {

    private final AddressSettingFragment fragment;

    public BackEventListener(AddressSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackKeyPressed() {
        fragment.searchKeywordEditText.clearFocus();
    }
}
