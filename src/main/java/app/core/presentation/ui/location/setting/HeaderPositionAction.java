/*
 * Sets the address list's top padding to the header's measured height and keeps the other three
 * sides, so the first row starts just below the header that lies over it. It must run after
 * layout, because getHeight returns 0 until the header has been measured.
 */
package app.core.presentation.ui.location.setting;

import com.privalio.presentation.ui.location.setting.AddressSettingFragment;

/** Starts the list below the header that lies over it. */
public class HeaderPositionAction implements Runnable {

    private final AddressSettingFragment fragment;

    public HeaderPositionAction(AddressSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        android.view.View list = fragment.addressRecyclerView;
        list.setPadding(list.getPaddingLeft(), fragment.headerLayout.getHeight(), list.getPaddingRight(), list.getPaddingBottom());
    }
}
