/*
 * Focus listener on a field's edit text: every gain or loss of focus first makes the layout
 * refresh its state, then passes the change on to the layout's listener.
 */
package app.base.widget.input;

import android.view.View;

import com.privalio.widget.inputlayout.BaseInputLayout;

/** Focus of an input field's edit text: the field redraws its state and tells its listener. */
public class InputFocusListener implements View.OnFocusChangeListener {

    private final BaseInputLayout layout;

    public InputFocusListener(BaseInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        layout.refreshState();
        // With no listener set, only the refresh happens.
        if (layout.focusListener != null) {
            layout.focusListener.onFocusChanged(v, hasFocus);
        }
    }
}
