/*
 * Opens the url from the search fragment with an ACTION_VIEW intent. It does nothing when the
 * fragment has no activity, and it swallows the case where no app can handle the link.
 */
package app.core.presentation.ui.location.search;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.privalio.presentation.ui.location.search.AddressSearchFragment;

/** Opens an address page in the browser. */
public class OpenAddressAction implements Runnable {

    private final AddressSearchFragment fragment;
    private final String url;

    public OpenAddressAction(AddressSearchFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        // Calling startActivity on a fragment with no activity throws IllegalStateException, so
        // the call is made only while one is attached.
        if (fragment.getActivity() != null) {
            try {
                // Uri.parse does not validate the string, so the url text goes as it is to
                // whichever app claims ACTION_VIEW for it.
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException ignored) {
                // no browser on this phone
            }
        }
    }
}
