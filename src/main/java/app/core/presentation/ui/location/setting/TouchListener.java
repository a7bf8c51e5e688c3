/*
 * Touch listener for the address list. On the first finger down it hides the soft keyboard and
 * clears focus from the search box. It then returns false, which leaves the touch unconsumed so
 * the list can still scroll and handle taps.
 */
package app.core.presentation.ui.location.setting;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.privalio.presentation.ui.location.setting.AddressSettingFragment;

/** A touch on the list puts the keyboard away; the touch itself goes on to the list. */
public class TouchListener implements View.OnTouchListener {

    private final AddressSettingFragment fragment;

    public TouchListener(AddressSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acting only on ACTION_DOWN hides the keyboard once per gesture rather than on every move
        // event of a drag.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService may return null. The hide is then skipped, but focus is still
            // cleared below.
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            fragment.searchKeywordEditText.clearFocus();
        }
        return false;
    }
}
