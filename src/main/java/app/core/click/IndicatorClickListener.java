package app.core.click;

import android.view.View;

/** A tap on a banner's page number (the home opens the list of all its banners). */
public interface IndicatorClickListener extends View.OnClickListener {
}
