/*
 * Logs a click event each time a tab of the tabbed screen is selected, reading that tab's tracking
 * name from the activity's pages configuration.
 */
package shared.app.presentation.ui.web.pages;

import androidx.viewpager.widget.ViewPager;

import app.core.domain.analytics.Analytics;

import com.privalio.presentation.ui.web.pages.WebViewPagesActivity;

/** A tab chosen in the tabbed screen is logged under its page's name. */
public class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final WebViewPagesActivity activity;

    public TabPageChangeListener(WebViewPagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Logs nothing when there is no configuration or the position lies past its page list, and
        // likewise for a null or empty name.
        if (activity.pagesConfiguration != null && position < activity.pagesConfiguration.pages.size()) {
            String name = activity.pagesConfiguration.pages.get(position).trackingName;
            if (name != null && !name.isEmpty()) {
                Analytics.logClickEvent(name, "WebViewPages", "tab", null);
            }
        }
    }
}
