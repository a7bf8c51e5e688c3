/*
 * Inflates activity_privalio_one_shop_list_pager and looks up its toolbar, tab strip, list option
 * views, loading failure view, pager, progress layout, snackbar and floating cart once. Callers
 * then reach these views through fields instead of repeated lookups.
 */
package app.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.dalberio.library.design.widget.LoadingFailView;
import com.privalio.presentation.ui.shoplist.baera.DeliveryOperationSnackbar;
import com.privalio.presentation.widget.FloatingCartView;
import com.privalio.presentation.widget.listoption.GlobalListOptionView;
import com.privalio.widget.PagerSlidingTabStrip;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

/** View binding of activity_privalio_one_shop_list_pager (the PRIVALIO ONE shop lists). */
public final class ActivityPrivalioOneShopListPagerBinding {

    private final View root;
    public final PrivalioToolbar toolbar;
    public final PagerSlidingTabStrip tabContainer;
    public final GlobalListOptionView listOptionView;
    public final View listOptionAnchorView;
    public final LoadingFailView loadingFailView;
    public final ViewPager viewPager;
    public final ViewGroup progressLayout;
    public final DeliveryOperationSnackbar deliveryOperationSnackbar;
    public final FloatingCartView floatingCartView;

    /**
     * Each findViewById searches the whole tree below root and gives null when the layout lacks
     * that id; nothing here checks, so a field is only as present as the layout makes it.
     */
    private ActivityPrivalioOneShopListPagerBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        tabContainer = root.findViewById(R.id.tabContainer);
        listOptionView = root.findViewById(R.id.listOptionView);
        listOptionAnchorView = root.findViewById(R.id.listOptionAnchorView);
        loadingFailView = root.findViewById(R.id.loadingFailView);
        viewPager = root.findViewById(R.id.viewPager);
        progressLayout = root.findViewById(R.id.progressLayout);
        deliveryOperationSnackbar = root.findViewById(R.id.deliveryOperationSnackbar);
        floatingCartView = root.findViewById(R.id.floatingCartView);
    }

    /**
     * The inflated top view; the caller puts it on screen, for example with setContentView.
     */
    public View getRoot() {
        return root;
    }

    public static ActivityPrivalioOneShopListPagerBinding inflate(LayoutInflater inflater) {
        // With no parent and no attaching, the root's layout_ attributes have no parent to apply
        // to until the caller adds the view.
        return new ActivityPrivalioOneShopListPagerBinding(inflater.inflate(R.layout.activity_privalio_one_shop_list_pager, null, false));
    }
}
