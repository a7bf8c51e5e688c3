/*
 * A Runnable that shows the fragment's progress cover. The progress view is inflated into the
 * frame only on the first run and reused after that, so repeated runs never stack covers; because
 * it is clickable, taps stop at it instead of reaching the list beneath.
 */
package app.client.presentation.feature.shoplist.page.baera;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.renrinex.R;

import com.privalio.presentation.ui.shoplist.baera.page.BaeraShopListFragment;

/** Shows the page's progress (a full cover that takes the touches) once its view is there. */
public class ShopListUtils implements Runnable {

    public final BaeraShopListFragment fragment;

    public ShopListUtils(BaeraShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FrameLayout layout = fragment.progressbarLayout;
        if (layout.getChildCount() == 0) {
            // Passing the frame as parent with attachToRoot false gives the view the frame's
            // layout params; addView then attaches it.
            View progressBar = LayoutInflater.from(layout.getContext()).inflate(R.layout.view_common_progressbar, layout, false);
            progressBar.setClickable(true);
            layout.addView(progressBar);
        }
        layout.setVisibility(View.VISIBLE);
    }
}
