package app.core.util

import android.view.View

/** The retry button of a loading-fail view was clicked. */
interface OnRetryClickListener : View.OnClickListener
