/*
 * Lets the pager apply the insets itself first, then hands the result to each direct child, so
 * every page sees the same insets.
 */
package app.core.presentation.ui.shoplist.baera;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/** The pager hands the window insets to each of its pages (a ViewPager alone gives them to none). */
public class PageTransformer implements OnApplyWindowInsetsListener {

    /**
     * Stateless, so one shared instance serves every pager.
     */
    public static final PageTransformer INSTANCE = new PageTransformer();

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Children receive the insets after the pager's own handling, not the ones first passed
        // in.
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(v, insets);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewCompat.dispatchApplyWindowInsets(((ViewGroup) v).getChildAt(i), applied);
            }
        }
        return applied;
    }
}
